/*
 * Supplies the landscape image layout config, computed by InflaterConfigModule from display
 * metrics, and throws rather than returning null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory implements Provider<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    /**
     * Metrics are pulled from this provider on each get(), so the factory never stores them.
     */
    private final Provider<DisplayMetrics> metricsProvider;

    public InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    public static InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory create(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        return new InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory(module, metricsProvider);
    }

    /**
     * Static form for callers that already have metrics; Preconditions.checkNotNull throws a
     * NullPointerException with the message below if the module returns null.
     */
    public static InAppMessageLayoutConfig providesLandscapeImageLayoutConfig(InflaterConfigModule instance, DisplayMetrics metrics) {
        return Preconditions.checkNotNull(instance.providesLandscapeImageLayoutConfig(metrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageLayoutConfig get() {
        // Resolves the metrics, then builds; every call asks the module afresh.
        return InflaterConfigModule_ProvidesLandscapeImageLayoutConfigFactory.providesLandscapeImageLayoutConfig(this.module, this.metricsProvider.get());
    }
}
