// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal;

import android.net.Uri;

import com.squareup.picasso.Picasso;

/** Hears of the message images that Picasso could not load. */
public class PicassoErrorListener implements Picasso.Listener {
    public Uri lastFailed;

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        lastFailed = uri;
    }
}
