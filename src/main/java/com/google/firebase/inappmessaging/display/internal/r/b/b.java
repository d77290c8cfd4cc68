package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;

import javax.inject.Provider;

public final class b implements Provider {
    private final a a;

    public b(a module) {
        this.a = module;
    }

    public static b a(a module) {
        return new b(module);
    }

    public static Application c(a instance) {
        Application result = instance.a();
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (Application) result;
    }

    @Override
    public Application get() {
        return b.c(this.a);
    }
}
