/*
 * Holds a ChatBotActivity in an Observer and hands every onChanged call to native code in the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotObserversActivityUpdateObserver implements Observer<Object> {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity is stored without a null check, so a null reference reaches the native side as
     * is.
     */
    public ChatBotObserversActivityUpdateObserver(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
