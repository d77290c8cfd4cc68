/*
 * Builds the Picasso image loader from the Application and an error listener through
 * PicassoModule, and rejects a null result.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.PicassoErrorListener;
import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoModule_ProvidesFiamControllerFactory implements Provider<Picasso> {
    private final PicassoModule module;
    private final Provider<Application> applicationProvider;
    /**
     * Both this provider and applicationProvider are resolved only when get() runs.
     */
    private final Provider<PicassoErrorListener> errorListenerProvider;

    public PicassoModule_ProvidesFiamControllerFactory(PicassoModule module, Provider<Application> applicationProvider, Provider<PicassoErrorListener> errorListenerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.errorListenerProvider = errorListenerProvider;
    }

    public static PicassoModule_ProvidesFiamControllerFactory create(PicassoModule module, Provider<Application> applicationProvider, Provider<PicassoErrorListener> errorListenerProvider) {
        return new PicassoModule_ProvidesFiamControllerFactory(module, applicationProvider, errorListenerProvider);
    }

    /**
     * Static path that takes already-resolved arguments; Preconditions.checkNotNull throws a
     * NullPointerException with the message below if the module returns null.
     */
    public static Picasso providesFiamController(PicassoModule instance, Application application, PicassoErrorListener errorListener) {
        return Preconditions.checkNotNull(instance.providesFiamController(application, errorListener), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Picasso get() {
        // Resolves the Application, then the error listener, in argument order, before calling the
        // module; whether each call yields a new Picasso depends on the module.
        return PicassoModule_ProvidesFiamControllerFactory.providesFiamController(this.module, this.applicationProvider.get(), this.errorListenerProvider.get());
    }
}
