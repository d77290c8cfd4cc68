// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;
import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.j_2;

/** The screen's metrics and, from them, the size of each message layout. */
public class e_2 {
    private static j_2 part(DisplayMetrics metrics, float width, float height) {
        return new j_2((int) (metrics.widthPixels * width), (int) (metrics.heightPixels * height));
    }

    public j_2 b(DisplayMetrics metrics) { return part(metrics, 0.9f, 0.8f); }

    public j_2 c(DisplayMetrics metrics) { return part(metrics, 0.8f, 0.9f); }

    public j_2 d(DisplayMetrics metrics) { return part(metrics, 0.7f, 0.6f); }

    public j_2 e(DisplayMetrics metrics) { return part(metrics, 0.6f, 0.7f); }

    public j_2 g(DisplayMetrics metrics) { return part(metrics, 0.9f, 0.5f); }

    public j_2 h(DisplayMetrics metrics) { return part(metrics, 0.5f, 0.9f); }

    public j_2 i(DisplayMetrics metrics) { return part(metrics, 1f, 0.3f); }

    public j_2 j(DisplayMetrics metrics) { return part(metrics, 0.3f, 1f); }

    public DisplayMetrics f(Application application) {
        return application.getResources().getDisplayMetrics();
    }
}
