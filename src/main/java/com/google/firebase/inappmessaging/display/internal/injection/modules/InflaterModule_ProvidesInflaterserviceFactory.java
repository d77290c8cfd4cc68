/*
 * Supplies the LayoutInflater returned by InflaterModule, throwing rather than injecting null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.view.LayoutInflater;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterModule_ProvidesInflaterserviceFactory implements Provider<LayoutInflater> {
    private final InflaterModule module;

    public InflaterModule_ProvidesInflaterserviceFactory(InflaterModule module) {
        this.module = module;
    }

    public static InflaterModule_ProvidesInflaterserviceFactory create(InflaterModule module) {
        return new InflaterModule_ProvidesInflaterserviceFactory(module);
    }

    /**
     * Usable without a factory instance; a null inflater fails here with a NullPointerException
     * and the message below.
     */
    public static LayoutInflater providesInflaterservice(InflaterModule instance) {
        return Preconditions.checkNotNull(instance.providesInflaterservice(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LayoutInflater get() {
        // Each get() calls the module again, so any sharing of one inflater is up to the module.
        return InflaterModule_ProvidesInflaterserviceFactory.providesInflaterservice(this.module);
    }
}
