/*
 * Chat activity click listener whose handler is implemented in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

public final class ChatActivityClickListener1 implements View.OnClickListener {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityClickListener1(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Bound to the library loaded above; without it, calls throw UnsatisfiedLinkError.
     */
    @Override
    public final native void onClick(View view);
}
