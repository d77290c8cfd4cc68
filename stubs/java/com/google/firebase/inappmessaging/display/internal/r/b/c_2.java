// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.r.b;

import com.google.firebase.inappmessaging.q;

/** Hands over the headless in-app messaging engine. */
public class c_2 {
    private final q headless;

    public c_2(q headless) {
        this.headless = headless;
    }

    public q a() {
        return headless;
    }
}
