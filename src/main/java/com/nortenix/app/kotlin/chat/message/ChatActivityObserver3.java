/*
 * LiveData observer for the chat activity; change handling happens in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver3 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver3(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs the library loaded above; otherwise this throws UnsatisfiedLinkError.
     */
    @Override
    public final native void onChanged(Object t);
}
