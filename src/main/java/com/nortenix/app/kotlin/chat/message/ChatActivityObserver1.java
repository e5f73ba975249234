/*
 * LiveData observer bound to the chat activity; onChanged runs in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver1 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver1(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolved from the library the static block loads.
     */
    @Override
    public final native void onChanged(Object t);
}
