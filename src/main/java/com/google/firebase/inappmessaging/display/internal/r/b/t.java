package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;

import javax.inject.Provider;

public final class t implements Provider {
    private final s a;
    private final Provider<Application> b;
    private final Provider<com.google.firebase.inappmessaging.display.internal.l_2> c;

    public t(s module, Provider<Application> applicationProvider, Provider<com.google.firebase.inappmessaging.display.internal.l_2> layoutProvider) {
        this.a = module;
        this.b = applicationProvider;
        this.c = layoutProvider;
    }

    public static t a(s module, Provider<Application> applicationProvider, Provider<com.google.firebase.inappmessaging.display.internal.l_2> layoutProvider) {
        return new t(module, applicationProvider, layoutProvider);
    }

    public static com.squareup.picasso.Picasso c(s instance, Application application, com.google.firebase.inappmessaging.display.internal.l_2 layout) {
        com.squareup.picasso.Picasso result = instance.a(application, layout);
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.squareup.picasso.Picasso) result;
    }

    @Override
    public com.squareup.picasso.Picasso get() {
        return t.c(this.a, this.b.get(), this.c.get());
    }
}
