/*
 * Carries a BotInteractionsFragment and a string in a Runnable whose run body executes natively
 * from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonBillDownloadRunnable implements Runnable {
    public final BotInteractionsFragment fragment;
    public final String text;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonBillDownloadRunnable(BotInteractionsFragment botInteractionsFragment, String str) {
        this.fragment = botInteractionsFragment;
        this.text = str;
    }

    /**
     * Runs on whichever thread executes this Runnable; the Java side adds no threading or null
     * checks.
     */
    @Override
    public final native void run();
}
