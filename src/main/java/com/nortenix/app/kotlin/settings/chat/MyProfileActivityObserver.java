package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;

public final /* synthetic */ class MyProfileActivityObserver implements Observer {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityObserver(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.f$0.onUpdateChatProfileResult(this.f$0, (com.nortenix.common.model.Result) obj);
    }
}
