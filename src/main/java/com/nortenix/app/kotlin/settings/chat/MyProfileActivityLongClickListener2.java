package com.nortenix.app.kotlin.settings.chat;

import android.view.View;

public final /* synthetic */ class MyProfileActivityLongClickListener2 implements View.OnLongClickListener {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityLongClickListener2(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    /**
     * Returning true consumes the long click, and false leaves it unconsumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return this.activity.onSecondViewLongClick(this.activity, view);
    }
}
