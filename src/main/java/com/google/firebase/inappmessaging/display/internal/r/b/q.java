package com.google.firebase.inappmessaging.display.internal.r.b;

import javax.inject.Provider;

public final class q implements Provider {
    private final o a;

    public q(o module) {
        this.a = module;
    }

    public static q a(o module) {
        return new q(module);
    }

    public static com.google.firebase.inappmessaging.model.i_2 c(o instance) {
        com.google.firebase.inappmessaging.model.i_2 result = instance.b();
        dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.google.firebase.inappmessaging.model.i_2) result;
    }

    @Override
    public com.google.firebase.inappmessaging.model.i_2 get() {
        return q.c(this.a);
    }
}
