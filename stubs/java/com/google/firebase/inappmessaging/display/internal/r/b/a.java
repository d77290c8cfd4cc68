// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;

/** Hands over the host application. */
public class a {
    private final Application application;

    public a(Application application) {
        this.application = application;
    }

    public Application a() {
        return application;
    }
}
