package com.google.firebase.inappmessaging.display.internal.r.b;

import android.util.DisplayMetrics;

import javax.inject.Provider;

public final class l_2 implements Provider {
    private final e_2 a;
    private final Provider<DisplayMetrics> b;

    public l_2(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        this.a = module;
        this.b = metricsProvider;
    }

    public static l_2 a(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        return new l_2(module, metricsProvider);
    }

    public static com.google.firebase.inappmessaging.display.internal.j_2 c(e_2 instance, DisplayMetrics metrics) {
        com.google.firebase.inappmessaging.display.internal.j_2 result = instance.h(metrics);
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.display.internal.j_2) result;
    }

    @Override
    public com.google.firebase.inappmessaging.display.internal.j_2 get() {
        return l_2.c(this.a, this.b.get());
    }
}
