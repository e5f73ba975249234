package com.nortenix.app.kotlin.settings.chat;

import android.view.View;

public final /* synthetic */ class MyProfileActivityLongClickListener1 implements View.OnLongClickListener {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityLongClickListener1(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    /**
     * The returned boolean tells Android whether the long click was consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return this.f$0.onFirstViewLongClick(this.f$0, view);
    }
}
