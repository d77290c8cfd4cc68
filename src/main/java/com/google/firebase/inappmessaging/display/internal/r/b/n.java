package com.google.firebase.inappmessaging.display.internal.r.b;

import android.util.DisplayMetrics;

import javax.inject.Provider;

public final class n implements Provider {
    private final e_2 a;
    private final Provider<DisplayMetrics> b;

    public n(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        this.a = module;
        this.b = metricsProvider;
    }

    public static n a(e_2 module, Provider<DisplayMetrics> metricsProvider) {
        return new n(module, metricsProvider);
    }

    public static com.google.firebase.inappmessaging.display.internal.j_2 c(e_2 instance, DisplayMetrics metrics) {
        com.google.firebase.inappmessaging.display.internal.j_2 result = instance.j(metrics);
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.display.internal.j_2) result;
    }

    @Override
    public com.google.firebase.inappmessaging.display.internal.j_2 get() {
        return n.c(this.a, this.b.get());
    }
}
