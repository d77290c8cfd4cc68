/*
 * Supplies the Application from ApplicationModule to the Dagger graph and refuses a null result.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesApplicationFactory implements Provider<Application> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvidesApplicationFactory(module);
    }

    /**
     * Calls the module directly; Preconditions.checkNotNull throws a NullPointerException with
     * this message when the module returns null.
     */
    public static Application providesApplication(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        // Each get() asks the module again, and nothing is cached here.
        return ApplicationModule_ProvidesApplicationFactory.providesApplication(this.module);
    }
}
