/*
 * LiveData observer holding the chat activity, whose onChanged is native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver4 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver4(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Linked against the library loaded when this class initializes.
     */
    @Override
    public final native void onChanged(Object t);
}
