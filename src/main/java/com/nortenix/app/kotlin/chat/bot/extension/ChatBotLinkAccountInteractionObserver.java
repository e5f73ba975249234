/*
 * Pairs a ChatBotActivity with one LinkAccountInteraction in an Observer and delegates onChanged
 * to native code from the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction;

public final class ChatBotLinkAccountInteractionObserver implements Observer<Object> {
    public final ChatBotActivity activity;
    /**
     * Fixed for the observer's life; each interaction needs its own observer instance.
     */
    public final LinkAccountInteraction interaction;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotLinkAccountInteractionObserver(ChatBotActivity chatBotActivity, LinkAccountInteraction linkAccountInteraction) {
        this.activity = chatBotActivity;
        this.interaction = linkAccountInteraction;
    }

    /**
     * Receives the observed value as Object; no Java-side cast or null check precedes the native
     * body.
     */
    @Override
    public final native void onChanged(Object obj);
}
