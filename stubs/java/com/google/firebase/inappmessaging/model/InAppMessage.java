// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.model;

/** An in-app message: what the display shows. */
public class InAppMessage {
    public final String title;
    public final String body;

    public InAppMessage(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
