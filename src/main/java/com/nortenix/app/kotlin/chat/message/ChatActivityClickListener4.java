/*
 * Chat activity click listener; the click handling itself is native code.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

public final class ChatActivityClickListener4 implements View.OnClickListener {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityClickListener4(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Linked against the library that the static block loads before any instance exists.
     */
    @Override
    public final native void onClick(View view);
}
