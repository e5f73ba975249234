/*
 * Holds a ChatBotActivity in an Observer whose onChanged body comes from the dilates native
 * library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotObserversActivityObserver implements Observer<Object> {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The final field keeps a strong reference to the activity for as long as this observer is
     * reachable.
     */
    public ChatBotObserversActivityObserver(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
