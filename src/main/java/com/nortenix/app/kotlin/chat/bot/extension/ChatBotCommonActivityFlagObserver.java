/*
 * Binds a ChatBotActivity and a boolean to an androidx Observer whose onChanged runs in native
 * code loaded from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

public final class ChatBotCommonActivityFlagObserver implements Observer<Object> {
    public final ChatBotActivity activity;
    public final boolean flag;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonActivityFlagObserver(ChatBotActivity chatBotActivity, boolean z) {
        this.activity = chatBotActivity;
        this.flag = z;
    }

    /**
     * Both fields are fixed at construction; if the native symbol is not bound, this call throws
     * UnsatisfiedLinkError.
     */
    @Override
    public final native void onChanged(Object obj);
}
