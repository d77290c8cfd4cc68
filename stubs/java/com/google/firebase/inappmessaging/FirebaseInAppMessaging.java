// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging;

/** The headless in-app messaging engine that the display registers with. */
public class FirebaseInAppMessaging {
}
