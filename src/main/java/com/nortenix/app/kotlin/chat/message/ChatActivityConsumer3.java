/*
 * RxJava consumer bound to the chat activity, with its accept body in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import io.reactivex.functions.Consumer;

public final class ChatActivityConsumer3 implements Consumer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityConsumer3(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Without the library loaded above, calling this throws UnsatisfiedLinkError.
     */
    @Override
    public final native void accept(Object t);
}
