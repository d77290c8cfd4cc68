/*
 * Supplies the InAppMessage from InflaterModule's banner-message method and throws if it is null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import com.google.firebase.inappmessaging.model.InAppMessage;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterModule_ProvidesBannerMessageFactory implements Provider<InAppMessage> {
    private final InflaterModule module;

    public InflaterModule_ProvidesBannerMessageFactory(InflaterModule module) {
        this.module = module;
    }

    public static InflaterModule_ProvidesBannerMessageFactory create(InflaterModule module) {
        return new InflaterModule_ProvidesBannerMessageFactory(module);
    }

    /**
     * Static form that needs no factory; checkNotNull throws a NullPointerException with the
     * message below on null.
     */
    public static InAppMessage providesBannerMessage(InflaterModule instance) {
        return Preconditions.checkNotNull(instance.providesBannerMessage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessage get() {
        // Delegates on each call, and nothing is cached in this class.
        return InflaterModule_ProvidesBannerMessageFactory.providesBannerMessage(this.module);
    }
}
