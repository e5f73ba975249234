/*
 * LiveData observer for the chat activity whose change handler is native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver12 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver12(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Linked to the library loaded at class initialization.
     */
    @Override
    public final native void onChanged(Object t);
}
