/*
 * Holds a ChatBotActivity in a click listener whose onClick is implemented in native code from the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import android.view.View;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotObserversActivityTapListener implements View.OnClickListener {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversActivityTapListener(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    /**
     * Same Java shape as ChatBotObserversActivityClickListener; which one is attached decides
     * which native routine a click reaches.
     */
    @Override
    public final native void onClick(View view);
}
