/*
 * Holds a ChatBotActivity plus a Kotlin no-argument function and a one-argument function in an
 * Observer whose onChanged is implemented natively in the dilates library.
 */
package com.nortenix.app.kotlin.chat.bot.extension;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatBotObserversFunctionObserver implements Observer<Object> {
    public final ChatBotActivity activity;
    public final Function0 firstFunction;
    /**
     * Function0 and Function1 are raw types here, so their result and argument types are not
     * checked at compile time.
     */
    public final Function1 secondFunction;

    // The callback body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public ChatBotObserversFunctionObserver(ChatBotActivity chatBotActivity, Function0 function0, Function1 function1) {
        this.activity = chatBotActivity;
        this.firstFunction = function0;
        this.secondFunction = function1;
    }

    @Override
    public final native void onChanged(Object obj);
}
