package com.google.firebase.inappmessaging.display.internal.r.b;

import javax.inject.Provider;

public final class d_2 implements Provider {
    private final c_2 a;

    public d_2(c_2 module) {
        this.a = module;
    }

    public static d_2 a(c_2 module) {
        return new d_2(module);
    }

    public static com.google.firebase.inappmessaging.q c(c_2 instance) {
        com.google.firebase.inappmessaging.q result = instance.a();
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.q) result;
    }

    @Override
    public com.google.firebase.inappmessaging.q get() {
        return d_2.c(this.a);
    }
}
