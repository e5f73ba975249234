/*
 * Keeps a ChatBotActivity in an Observer and implements onChanged natively through the dilates
 * library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotObserversActivityRefreshObserver implements Observer<Object> {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversActivityRefreshObserver(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    /**
     * Loading dilates again in this class's initializer is harmless; a library already loaded by
     * the same class loader is not loaded twice.
     */
    @Override
    public final native void onChanged(Object obj);
}
