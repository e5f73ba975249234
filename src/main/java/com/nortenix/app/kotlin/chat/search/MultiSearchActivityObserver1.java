package com.nortenix.app.kotlin.chat.search;

import androidx.lifecycle.Observer;

public final class MultiSearchActivityObserver1 implements Observer {
    public final MultiSearchActivity f$0;


    public MultiSearchActivityObserver1(MultiSearchActivity multiSearchActivity) {
        this.f$0 = multiSearchActivity;
    }

    /**
     * LiveData may deliver null, so the native handler has to accept a null value.
     */
    @Override
    public final void onChanged(Object value) {
        f$0.showConversations((com.nortenix.common.model.Result<?>) value);
    }
}
