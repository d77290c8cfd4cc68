/*
 * Supplies the portrait modal layout config, built by InflaterConfigModule from display metrics,
 * and never passes on a null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterConfigModule_ProvidesModalPortraitConfigFactory implements Provider<InAppMessageLayoutConfig> {
    private final InflaterConfigModule module;
    /**
     * The source of DisplayMetrics, asked on every get().
     */
    private final Provider<DisplayMetrics> metricsProvider;

    public InflaterConfigModule_ProvidesModalPortraitConfigFactory(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
    }

    /**
     * Creates a factory holding the module and the metrics provider, as the constructor does.
     */
    public static InflaterConfigModule_ProvidesModalPortraitConfigFactory create(InflaterConfigModule module, Provider<DisplayMetrics> metricsProvider) {
        return new InflaterConfigModule_ProvidesModalPortraitConfigFactory(module, metricsProvider);
    }

    /**
     * Works from metrics the caller already holds; a null from the module throws a
     * NullPointerException carrying the message below.
     */
    public static InAppMessageLayoutConfig providesModalPortraitConfig(InflaterConfigModule instance, DisplayMetrics metrics) {
        return Preconditions.checkNotNull(instance.providesModalPortraitConfig(metrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageLayoutConfig get() {
        // No caching: each call gets the metrics again and calls the module again.
        return InflaterConfigModule_ProvidesModalPortraitConfigFactory.providesModalPortraitConfig(this.module, this.metricsProvider.get());
    }
}
