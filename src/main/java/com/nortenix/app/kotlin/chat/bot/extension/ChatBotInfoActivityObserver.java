package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

public final class ChatBotInfoActivityObserver implements Observer<Object> {
    /**
     * ChatBotInfoActivity is not imported, so it must live in this same package for the name to
     * resolve.
     */
    public final ChatBotInfoActivity activity;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotInfoActivityObserver(ChatBotInfoActivity chatBotInfoActivity) {
        this.activity = chatBotInfoActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
