/*
 * LiveData observer holding the chat activity; its onChanged body is native.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver8 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver8(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolved from the library loaded once at class initialization.
     */
    @Override
    public final native void onChanged(Object t);
}
