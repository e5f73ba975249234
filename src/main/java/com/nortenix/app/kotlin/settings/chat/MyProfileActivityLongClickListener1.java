package com.nortenix.app.kotlin.settings.chat;

import android.view.View;

public final /* synthetic */ class MyProfileActivityLongClickListener1 implements View.OnLongClickListener {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityLongClickListener1(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    /**
     * The returned boolean tells Android whether the long click was consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return this.activity.onFirstViewLongClick(this.activity, view);
    }
}
