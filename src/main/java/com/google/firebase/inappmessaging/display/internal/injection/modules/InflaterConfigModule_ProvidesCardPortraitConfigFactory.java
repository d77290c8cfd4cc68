/*
 * Provides the portrait card layout config by passing the current DisplayMetrics to
 * InflaterConfigModule, and fails fast on null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterConfigModule_ProvidesCardPortraitConfigFactory implements Provider<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    private final Provider<DisplayMetrics> metricsProvider;

    public InflaterConfigModule_ProvidesCardPortraitConfigFactory(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    /**
     * Same as the constructor; both store the module and the metrics provider for later get()
     * calls.
     */
    public static InflaterConfigModule_ProvidesCardPortraitConfigFactory create(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        return new InflaterConfigModule_ProvidesCardPortraitConfigFactory(module, metricsProvider);
    }

    /**
     * Checks the module's result for null with Preconditions, so a null result throws instead of
     * being injected.
     */
    public static InAppMessageLayoutConfig providesCardPortraitConfig(InflaterConfigModule instance, DisplayMetrics metrics) {
        return Preconditions.checkNotNull(instance.providesCardPortraitConfig(metrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageLayoutConfig get() {
        // Metrics come from the provider at call time, so each get() may build from different
        // values.
        return InflaterConfigModule_ProvidesCardPortraitConfigFactory.providesCardPortraitConfig(this.module, this.metricsProvider.get());
    }
}
