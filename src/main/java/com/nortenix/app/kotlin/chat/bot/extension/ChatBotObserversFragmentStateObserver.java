/*
 * Keeps a BotInteractionsFragment in an Observer whose onChanged runs in native code from the
 * dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotObserversFragmentStateObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversFragmentStateObserver(BotInteractionsFragment botInteractionsFragment) {
        this.fragment = botInteractionsFragment;
    }

    /**
     * Has the same Java shape as ChatBotObserversFragmentObserver; any difference lies in the
     * native routine bound to this method.
     */
    @Override
    public final native void onChanged(Object obj);
}
