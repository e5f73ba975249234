/*
 * Holds a ChatBotActivity in an Observer whose onChanged is implemented in native code from the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotLinkAccountActivityObserver implements Observer<Object> {
    public final ChatBotActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotLinkAccountActivityObserver(ChatBotActivity chatBotActivity) {
        this.activity = chatBotActivity;
    }

    /**
     * The Java side keeps no state beyond the activity and does not inspect the observed value.
     */
    @Override
    public final native void onChanged(Object obj);
}
