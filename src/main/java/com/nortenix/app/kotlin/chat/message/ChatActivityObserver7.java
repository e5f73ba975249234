/*
 * LiveData observer bound to the chat activity, with a natively implemented handler.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver7 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver7(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Linked to the library the static block loads before any instance exists.
     */
    @Override
    public final native void onChanged(Object t);
}
