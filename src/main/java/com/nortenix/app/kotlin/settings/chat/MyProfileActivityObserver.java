/*
 * Passes each chat-profile update result, cast to Result, to the profile activity's handler, which
 * gets the activity as an explicit argument.
 */
package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;

public final /* synthetic */ class MyProfileActivityObserver implements Observer {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityObserver(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.activity.onUpdateChatProfileResult(this.activity, (com.nortenix.common.model.Result) obj);
    }
}
