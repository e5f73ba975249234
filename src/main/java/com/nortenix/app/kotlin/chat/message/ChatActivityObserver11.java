/*
 * LiveData observer with native onChanged, holding the chat activity and two lists.
 */
package com.nortenix.app.kotlin.chat.message;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class ChatActivityObserver11 implements Observer {
    public final ChatActivity activity;
    public final List list;
    public final ArrayList arrayList;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Stores references without copying, so later changes to either list show through these
     * fields.
     */
    public ChatActivityObserver11(ChatActivity activity, List list, ArrayList arrayList) {
        this.activity = activity;
        this.list = list;
        this.arrayList = arrayList;
    }

    @Override
    public final native void onChanged(Object t);
}
