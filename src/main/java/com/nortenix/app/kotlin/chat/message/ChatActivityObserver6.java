/*
 * LiveData observer keeping the chat activity; onChanged runs in native code.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

public final class ChatActivityObserver6 implements Observer {
    public final ChatActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public ChatActivityObserver6(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Throws UnsatisfiedLinkError if the library above failed to load.
     */
    @Override
    public final native void onChanged(Object t);
}
