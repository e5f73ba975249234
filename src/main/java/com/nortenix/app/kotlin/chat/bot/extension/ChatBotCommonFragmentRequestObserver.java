/*
 * Binds a BotInteractionsFragment and one InteractionRequest to an Observer whose onChanged body
 * comes from the dilates native library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment;
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest;

public final class ChatBotCommonFragmentRequestObserver implements Observer<Object> {
    public final BotInteractionsFragment fragment;
    /**
     * One request is fixed per observer instance; observing another request takes a new
     * ChatBotCommonFragmentRequestObserver.
     */
    public final InteractionRequest request;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotCommonFragmentRequestObserver(BotInteractionsFragment botInteractionsFragment, InteractionRequest interactionRequest) {
        this.fragment = botInteractionsFragment;
        this.request = interactionRequest;
    }

    /**
     * Java performs no cast or null check on the argument before the native body runs.
     */
    @Override
    public final native void onChanged(Object obj);
}
