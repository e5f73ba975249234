/*
 * Carries a string and a BotInteractionsFragment into an Observer whose onChanged is implemented
 * natively in the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;

public final class ChatBotCommonTextFragmentObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;
    public final String text;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The string comes before the fragment, the reverse of the field order; their types differ, so
     * a swapped call will not compile.
     */
    public ChatBotCommonTextFragmentObserver(String str, BotInteractionsFragment botInteractionsFragment) {
        this.text = str;
        this.fragment = botInteractionsFragment;
    }

    @Override
    public final native void onChanged(Object obj);
}
