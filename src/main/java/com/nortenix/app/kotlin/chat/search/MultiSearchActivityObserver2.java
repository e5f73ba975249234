/*
 * LiveData observer that casts each emitted value to Result and hands it to the activity's
 * showMessages, so message results reach the screen.
 */
package com.nortenix.app.kotlin.chat.search;

import androidx.lifecycle.Observer;

public final class MultiSearchActivityObserver2 implements Observer {
    public final MultiSearchActivity activity;


    public MultiSearchActivityObserver2(MultiSearchActivity multiSearchActivity) {
        this.activity = multiSearchActivity;
    }

    @Override
    public final void onChanged(Object value) {
        activity.showMessages((com.nortenix.common.model.Result<?>) value);
    }
}
