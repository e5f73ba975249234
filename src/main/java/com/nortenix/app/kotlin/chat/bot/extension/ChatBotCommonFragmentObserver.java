/*
 * Holds a BotInteractionsFragment in an Observer that forwards each observed value to a native
 * onChanged from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonFragmentObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonFragmentObserver(BotInteractionsFragment botInteractionsFragment) {
        this.fragment = botInteractionsFragment;
    }

    /**
     * The static initializer has run before any instance exists, so the library is already loaded
     * when this is first called.
     */
    @Override
    public final native void onChanged(Object obj);
}
