/*
 * LiveData observer keeping the chat activity; its onChanged body is native.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver13 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver13(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Fails with UnsatisfiedLinkError if the library above is not loaded.
     */
    @Override
    public final native void onChanged(Object t);
}
