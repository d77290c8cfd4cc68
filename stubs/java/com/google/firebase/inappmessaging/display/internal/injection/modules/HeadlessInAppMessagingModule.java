// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

/** Hands over the headless in-app messaging engine. */
public class HeadlessInAppMessagingModule {
    private final FirebaseInAppMessaging headless;

    public HeadlessInAppMessagingModule(FirebaseInAppMessaging headless) {
        this.headless = headless;
    }

    public FirebaseInAppMessaging providesHeadlesssSingleton() {
        return headless;
    }
}
