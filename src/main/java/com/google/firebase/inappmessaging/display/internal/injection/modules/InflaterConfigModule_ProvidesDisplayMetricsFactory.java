/*
 * Derives DisplayMetrics from the Application through InflaterConfigModule, the input that the
 * layout config factories take, and rejects a null result.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;
import android.util.DisplayMetrics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterConfigModule_ProvidesDisplayMetricsFactory implements Provider<DisplayMetrics> {
    private final InflaterConfigModule module;
    /**
     * Resolved on each get() rather than captured when the factory is built.
     */
    private final Provider<Application> applicationProvider;

    public InflaterConfigModule_ProvidesDisplayMetricsFactory(InflaterConfigModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static InflaterConfigModule_ProvidesDisplayMetricsFactory create(InflaterConfigModule module, Provider<Application> applicationProvider) {
        return new InflaterConfigModule_ProvidesDisplayMetricsFactory(module, applicationProvider);
    }

    /**
     * Static variant for callers that hold an Application; a null from the module throws a
     * NullPointerException with this message.
     */
    public static DisplayMetrics providesDisplayMetrics(InflaterConfigModule instance, Application application) {
        return Preconditions.checkNotNull(instance.providesDisplayMetrics(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DisplayMetrics get() {
        // Fetches the Application, passes it to the module, and checks the returned metrics for
        // null.
        return InflaterConfigModule_ProvidesDisplayMetricsFactory.providesDisplayMetrics(this.module, this.applicationProvider.get());
    }
}
