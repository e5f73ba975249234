/*
 * Chat activity click listener whose onClick body lives in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

public final class ChatActivityClickListener2 implements View.OnClickListener {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityClickListener2(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolved from the library the static block loads when the class initializes.
     */
    @Override
    public final native void onClick(View view);
}
