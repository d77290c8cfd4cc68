// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.PicassoErrorListener;
import com.squareup.picasso.Picasso;

/** Builds the Picasso that loads message images. */
public class PicassoModule {
    public Picasso providesFiamController(Application application, PicassoErrorListener listener) {
        return new Picasso.Builder(application).listener(listener).build();
    }
}
