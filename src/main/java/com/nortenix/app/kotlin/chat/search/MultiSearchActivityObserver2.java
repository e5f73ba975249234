package com.nortenix.app.kotlin.chat.search;

import androidx.lifecycle.Observer;

public final class MultiSearchActivityObserver2 implements Observer {
    public final MultiSearchActivity f$0;


    /**
     * Holds the activity strongly, so the activity stays reachable while this observer stays
     * registered.
     */
    public MultiSearchActivityObserver2(MultiSearchActivity multiSearchActivity) {
        this.f$0 = multiSearchActivity;
    }

    @Override
    public final void onChanged(Object value) {
        f$0.showMessages((com.nortenix.common.model.Result<?>) value);
    }
}
