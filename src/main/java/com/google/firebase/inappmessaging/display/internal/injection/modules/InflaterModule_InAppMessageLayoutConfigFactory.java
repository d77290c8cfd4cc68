/*
 * Supplies the InAppMessageLayoutConfig that InflaterModule returns, which needs no display
 * metrics, and rejects a null result.
 */
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InflaterModule_InAppMessageLayoutConfigFactory implements Provider<InAppMessageLayoutConfig> {
    private final InflaterModule module;

    public InflaterModule_InAppMessageLayoutConfigFactory(InflaterModule module) {
        this.module = module;
    }

    public static InflaterModule_InAppMessageLayoutConfigFactory create(InflaterModule module) {
        return new InflaterModule_InAppMessageLayoutConfigFactory(module);
    }

    /**
     * A null from the module becomes a NullPointerException with the message below instead of an
     * injected null.
     */
    public static InAppMessageLayoutConfig inAppMessageLayoutConfig(InflaterModule instance) {
        return Preconditions.checkNotNull(instance.inAppMessageLayoutConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppMessageLayoutConfig get() {
        // Asks the module on every get(); this class stores only the module.
        return InflaterModule_InAppMessageLayoutConfigFactory.inAppMessageLayoutConfig(this.module);
    }
}
