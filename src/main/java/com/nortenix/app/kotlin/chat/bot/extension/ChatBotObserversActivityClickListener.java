/*
 * Holds only a ChatBotActivity in a click listener and leaves onClick to native code from the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotObserversActivityClickListener implements View.OnClickListener {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversActivityClickListener(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    /**
     * Receives the clicked View; the Java side passes it straight to the native implementation.
     */
    @Override
    public final native void onClick(View view);
}
