/*
 * Click listener holding the chat activity, with a natively implemented onClick handler.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

public final class ChatActivityClickListener3 implements View.OnClickListener {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityClickListener3(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs the library loaded above; a missing library makes this throw UnsatisfiedLinkError.
     */
    @Override
    public final native void onClick(View view);
}
