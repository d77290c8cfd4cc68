// Stand-in for a class of Firebase In-App Messaging Display (not served by any registry), written from its callers in src/main.
package com.google.firebase.inappmessaging.display.internal.r.b;

import android.view.LayoutInflater;

import com.google.firebase.inappmessaging.display.internal.j_2;
import com.google.firebase.inappmessaging.model.i_2;

/** Hands over what one message is shown with: its layout size, the message and an inflater. */
public class o {
    private final j_2 config;
    private final i_2 message;
    private final LayoutInflater inflater;

    public o(j_2 config, i_2 message, LayoutInflater inflater) {
        this.config = config;
        this.message = message;
        this.inflater = inflater;
    }

    public j_2 a() { return config; }

    public i_2 b() { return message; }

    public LayoutInflater c() { return inflater; }
}
