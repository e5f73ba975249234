/*
 * Binds a BotInteractionsFragment to an Observer whose onChanged is implemented natively through
 * the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotObserversFragmentObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversFragmentObserver(BotInteractionsFragment botInteractionsFragment) {
        this.fragment = botInteractionsFragment;
    }

    /**
     * If dilates cannot be loaded, class initialization fails and no instance of this observer can
     * be created.
     */
    @Override
    public final native void onChanged(Object obj);
}
