/*
 * Pairs a ChatBotActivity with a list in an Observer and hands each onChanged value to a native
 * implementation in the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

import java.util.List;

public final class ChatBotCommonActivityItemsObserver implements Observer<Object> {
    public final ChatBotActivity activity;
    /**
     * Raw List with no element type; the reference is stored as passed, not copied.
     */
    public final List list;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonActivityItemsObserver(ChatBotActivity chatBotActivity, List list) {
        this.activity = chatBotActivity;
        this.list = list;
    }

    @Override
    public final native void onChanged(Object obj);
}
