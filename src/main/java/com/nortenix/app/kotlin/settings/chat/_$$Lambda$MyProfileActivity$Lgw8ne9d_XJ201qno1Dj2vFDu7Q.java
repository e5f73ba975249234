package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$MyProfileActivity$Lgw8ne9d_XJ201qno1Dj2vFDu7Q implements Observer {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ _$$Lambda$MyProfileActivity$Lgw8ne9d_XJ201qno1Dj2vFDu7Q(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.f$0.onUpdateChatProfileResult(this.f$0, (com.nortenix.common.model.Result) obj);
    }
}
