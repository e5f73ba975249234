/*
 * LiveData observer bound to the chat activity, with onChanged implemented natively.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver2 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver2(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolved from the library the static block loads once.
     */
    @Override
    public final native void onChanged(Object t);
}
