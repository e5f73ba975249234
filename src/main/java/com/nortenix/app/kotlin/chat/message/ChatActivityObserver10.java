/*
 * LiveData observer holding the chat activity, with a natively implemented onChanged.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver10 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver10(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs the library loaded above, or calls throw UnsatisfiedLinkError.
     */
    @Override
    public final native void onChanged(Object t);
}
