// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.r.b;

import android.app.Application;

import com.google.firebase.inappmessaging.display.internal.l_2;
import com.squareup.picasso.Picasso;

/** Builds the Picasso that loads message images. */
public class s {
    public Picasso a(Application application, l_2 listener) {
        return new Picasso.Builder(application).listener(listener).build();
    }
}
