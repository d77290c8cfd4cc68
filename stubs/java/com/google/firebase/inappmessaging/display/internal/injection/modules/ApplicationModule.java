// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;

/** Hands over the host application. */
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Application providesApplication() {
        return application;
    }
}
