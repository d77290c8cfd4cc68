// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;
import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;

/** The screen's metrics and, from them, the size of each message layout. */
public class InflaterConfigModule {
    private static InAppMessageLayoutConfig part(DisplayMetrics metrics, float width, float height) {
        return new InAppMessageLayoutConfig((int) (metrics.widthPixels * width), (int) (metrics.heightPixels * height));
    }

    public InAppMessageLayoutConfig providesBannerLandscapeLayoutConfig(DisplayMetrics metrics) { return part(metrics, 0.9f, 0.8f); }

    public InAppMessageLayoutConfig providesBannerPortraitLayoutConfig(DisplayMetrics metrics) { return part(metrics, 0.8f, 0.9f); }

    public InAppMessageLayoutConfig providesCardLandscapeConfig(DisplayMetrics metrics) { return part(metrics, 0.7f, 0.6f); }

    public InAppMessageLayoutConfig providesCardPortraitConfig(DisplayMetrics metrics) { return part(metrics, 0.6f, 0.7f); }

    public InAppMessageLayoutConfig providesLandscapeImageLayoutConfig(DisplayMetrics metrics) { return part(metrics, 0.9f, 0.5f); }

    public InAppMessageLayoutConfig providesModalLandscapeConfig(DisplayMetrics metrics) { return part(metrics, 0.5f, 0.9f); }

    public InAppMessageLayoutConfig providesModalPortraitConfig(DisplayMetrics metrics) { return part(metrics, 1f, 0.3f); }

    public InAppMessageLayoutConfig providesPortraitImageLayoutConfig(DisplayMetrics metrics) { return part(metrics, 0.3f, 1f); }

    public DisplayMetrics providesDisplayMetrics(Application application) {
        return application.getResources().getDisplayMetrics();
    }
}
