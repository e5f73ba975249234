/*
 * LiveData observer for the chat activity, with a native change handler.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver5 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver5(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Resolved from the library loaded in the static block above.
     */
    @Override
    public final native void onChanged(Object t);
}
