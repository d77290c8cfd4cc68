package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;
import android.util.DisplayMetrics;

import javax.inject.Provider;

public final class j_2 implements Provider {
    private final e_2 a;
    private final Provider<Application> b;

    public j_2(e_2 module, Provider<Application> applicationProvider) {
        this.a = module;
        this.b = applicationProvider;
    }

    public static j_2 a(e_2 module, Provider<Application> applicationProvider) {
        return new j_2(module, applicationProvider);
    }

    public static DisplayMetrics c(e_2 instance, Application application) {
        DisplayMetrics result = instance.f(application);
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (DisplayMetrics) result;
    }

    @Override
    public DisplayMetrics get() {
        return j_2.c(this.a, this.b.get());
    }
}
