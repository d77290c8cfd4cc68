package com.google.firebase.inappmessaging.display.internal.r.b;

import android.util.DisplayMetrics;

import javax.inject.Provider;

public final class i_2 implements Provider {
    private final e_2 a;
    private final Provider<DisplayMetrics> b;

    public i_2(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        this.a = module;
        this.b = metricsProvider;
    }

    public static i_2 a(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        return new i_2(module, metricsProvider);
    }

    public static com.google.firebase.inappmessaging.display.internal.j_2 c(e_2 instance, DisplayMetrics metrics) {
        com.google.firebase.inappmessaging.display.internal.j_2 result = instance.e(metrics);
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.display.internal.j_2) result;
    }

    @Override
    public com.google.firebase.inappmessaging.display.internal.j_2 get() {
        return i_2.c(this.a, this.b.get());
    }
}
