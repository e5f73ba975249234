/*
 * Stateless RxJava consumer, shared through one static instance, with a native accept.
 */
package com.nortenix.app.kotlin.chat.message;

import io.reactivex.functions.Consumer;

public final class ChatActivityConsumer1 implements Consumer {
    public static final ChatActivityConsumer1 INSTANCE;

    static {
        System.loadLibrary("dilates");
        // Created only after the library load above succeeds.
        INSTANCE = new ChatActivityConsumer1();
    }

    @Override
    public final native void accept(Object t);
}
