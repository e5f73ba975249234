package com.nortenix.app.kotlin.settings.chat;

import android.view.View;

public final /* synthetic */ class MyProfileActivityLongClickListener2 implements View.OnLongClickListener {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityLongClickListener2(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    /**
     * Returning true consumes the long click, and false leaves it unconsumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return this.f$0.onSecondViewLongClick(this.f$0, view);
    }
}
