/*
 * LiveData observer with native onChanged, holding the chat activity and a MutableLiveData
 * supplied by the caller.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ChatActivityObserver9 implements Observer {
    public final ChatActivity activity;
    public final MutableLiveData liveData;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Both arguments are kept by reference; nothing here checks them for null.
     */
    public ChatActivityObserver9(ChatActivity activity, MutableLiveData liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final native void onChanged(Object t);
}
