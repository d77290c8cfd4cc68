/*
 * Supplies the landscape card layout config, built by InflaterConfigModule from display metrics,
 * and refuses a null result.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterConfigModule_ProvidesCardLandscapeConfigFactory implements Provider<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    /**
     * Supplies DisplayMetrics when asked; this class keeps the provider, not the metrics
     * themselves.
     */
    private final Provider<DisplayMetrics> metricsProvider;

    public InflaterConfigModule_ProvidesCardLandscapeConfigFactory(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    public static InflaterConfigModule_ProvidesCardLandscapeConfigFactory create(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        return new InflaterConfigModule_ProvidesCardLandscapeConfigFactory(module, metricsProvider);
    }

    /**
     * Can be called without a factory instance; a null config throws a NullPointerException
     * carrying the message below.
     */
    public static InAppMessageLayoutConfig providesCardLandscapeConfig(InflaterConfigModule instance, DisplayMetrics metrics) {
        return Preconditions.checkNotNull(instance.providesCardLandscapeConfig(metrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageLayoutConfig get() {
        // Each call reads the metrics and asks the module again, with no caching in this class.
        return InflaterConfigModule_ProvidesCardLandscapeConfigFactory.providesCardLandscapeConfig(this.module, this.metricsProvider.get());
    }
}
