/*
 * LiveData observer that casts each emitted value to Result and hands it to the activity's
 * showConversations, so conversation results reach the screen.
 */
package com.nortenix.app.kotlin.chat.search;

import androidx.lifecycle.Observer;

public final class MultiSearchActivityObserver1 implements Observer {
    public final MultiSearchActivity activity;


    public MultiSearchActivityObserver1(MultiSearchActivity multiSearchActivity) {
        this.activity = multiSearchActivity;
    }

    @Override
    public final void onChanged(Object value) {
        activity.showConversations((com.nortenix.common.model.Result<?>) value);
    }
}
