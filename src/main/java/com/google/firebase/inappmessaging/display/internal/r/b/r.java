package com.google.firebase.inappmessaging.display.internal.r.b;

import android.view.LayoutInflater;

import javax.inject.Provider;

public final class r implements Provider {
    private final o a;

    public r(o module) {
        this.a = module;
    }

    public static r a(o module) {
        return new r(module);
    }

    public static LayoutInflater c(o instance) {
        LayoutInflater result = instance.c();
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (LayoutInflater) result;
    }

    @Override
    public LayoutInflater get() {
        return r.c(this.a);
    }
}
