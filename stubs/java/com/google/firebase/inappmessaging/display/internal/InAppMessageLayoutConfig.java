// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal;

/** How large a message layout may be, in pixels. */
public class InAppMessageLayoutConfig {
    public final int maxWidth;
    public final int maxHeight;

    public InAppMessageLayoutConfig(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
