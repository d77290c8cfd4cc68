/*
 * Supplies the FirebaseInAppMessaging instance from HeadlessInAppMessagingModule to the Dagger
 * graph and fails fast if the module returns null.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory implements Provider<FirebaseInAppMessaging> {
    private final HeadlessInAppMessagingModule module;

    public HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory(HeadlessInAppMessagingModule module) {
        this.module = module;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory create(HeadlessInAppMessagingModule module) {
        return new HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory(module);
    }

    /**
     * Usable without a factory instance; a null from the module becomes a NullPointerException
     * carrying the message below, so null is never injected.
     */
    public static FirebaseInAppMessaging providesHeadlesssSingleton(HeadlessInAppMessagingModule instance) {
        return Preconditions.checkNotNull(instance.providesHeadlesssSingleton(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FirebaseInAppMessaging get() {
        // Delegates on every call, so whether one instance is shared depends on the module method,
        // not on this class.
        return HeadlessInAppMessagingModule_ProvidesHeadlesssSingletonFactory.providesHeadlesssSingleton(this.module);
    }
}
