/*
 * Links a BotInteractionsFragment with an InteractionDialog in an Observer, passing each change
 * notification to a native onChanged in the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog;
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonFragmentDialogObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;
    /**
     * Stored beside the fragment with no null check, so a null dialog reaches the native callback
     * unchanged.
     */
    public final InteractionDialog interactionDialog;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonFragmentDialogObserver(BotInteractionsFragment botInteractionsFragment, InteractionDialog interactionDialog) {
        this.fragment = botInteractionsFragment;
        this.interactionDialog = interactionDialog;
    }

    @Override
    public final native void onChanged(Object obj);
}
