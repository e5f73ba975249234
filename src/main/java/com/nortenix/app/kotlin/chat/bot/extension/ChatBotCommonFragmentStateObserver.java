/*
 * Keeps a BotInteractionsFragment reference in an Observer whose onChanged runs natively from the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonFragmentStateObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonFragmentStateObserver(BotInteractionsFragment botInteractionsFragment) {
        this.fragment = botInteractionsFragment;
    }

    /**
     * There is no Java fallback; if the native symbol is not registered, the call throws
     * UnsatisfiedLinkError.
     */
    @Override
    public final native void onChanged(Object obj);
}
