/*
 * Holds only a ChatBotActivity reference in an Observer whose onChanged is implemented natively in
 * the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotCommonActivityObserver implements Observer<Object> {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonActivityObserver(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    /**
     * Accepts any value type because the observer is declared over Object; no Java-side handling
     * runs before the native call.
     */
    @Override
    public final native void onChanged(Object obj);
}
