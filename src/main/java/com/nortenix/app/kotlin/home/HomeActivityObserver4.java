package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver4 implements Observer {
    public final HomeActivity activity;


    public HomeActivityObserver4(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native body; it keeps the activity reachable while registered.
     */
    @Override
    public final void onChanged(Object value) {
        HomeActivity.onCreateLambda9(activity, (com.nortenix.app.kotlin.chat.common.model.UIConversation) value);
    }
}
