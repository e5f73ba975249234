/*
 * Holds a BotInteractionsFragment in a Runnable and delegates run to native code in the dilates
 * library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonBillRefreshRunnable implements Runnable {
    public final BotInteractionsFragment fragment;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonBillRefreshRunnable(BotInteractionsFragment botInteractionsFragment) {
        this.fragment = botInteractionsFragment;
    }

    /**
     * Takes no arguments, so the fragment field is the only per-instance input available.
     */
    @Override
    public final native void run();
}
