package com.google.firebase.inappmessaging.display.internal.r.b;

import javax.inject.Provider;

public final class p implements Provider {
    private final o a;

    public p(o module) {
        this.a = module;
    }

    public static p a(o module) {
        return new p(module);
    }

    public static com.google.firebase.inappmessaging.display.internal.j_2 c(o instance) {
        com.google.firebase.inappmessaging.display.internal.j_2 result = instance.a();
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.display.internal.j_2) result;
    }

    @Override
    public com.google.firebase.inappmessaging.display.internal.j_2 get() {
        return p.c(this.a);
    }
}
