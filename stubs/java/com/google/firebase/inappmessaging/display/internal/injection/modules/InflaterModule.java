// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.view.LayoutInflater;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.model.InAppMessage;

/** Hands over what one message is shown with: its layout size, the message and an inflater. */
public class InflaterModule {
    private final InAppMessageLayoutConfig config;
    private final InAppMessage message;
    private final LayoutInflater inflater;

    public InflaterModule(InAppMessageLayoutConfig config, InAppMessage message, LayoutInflater inflater) {
        this.config = config;
        this.message = message;
        this.inflater = inflater;
    }

    public InAppMessageLayoutConfig inAppMessageLayoutConfig() { return config; }

    public InAppMessage providesBannerMessage() { return message; }

    public LayoutInflater providesInflaterservice() { return inflater; }
}
