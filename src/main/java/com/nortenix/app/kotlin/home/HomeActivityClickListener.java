package com.nortenix.app.kotlin.home;

import android.view.View;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;


    public HomeActivityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Native click handler that works against the activity captured at construction.
     */
    @Override
    public final void onClick(View view) {
        activity.onClick(view);
    }
}
