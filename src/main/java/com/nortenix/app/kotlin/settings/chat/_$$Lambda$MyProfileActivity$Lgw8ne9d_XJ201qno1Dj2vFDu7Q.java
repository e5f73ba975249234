package com.nortenix.app.kotlin.settings.chat;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$MyProfileActivity$Lgw8ne9d_XJ201qno1Dj2vFDu7Q implements Observer {
    public final /* synthetic */ MyProfileActivity f$0;

    static {
        // Runs once per class load, before any instance exists, so native onChanged is linkable
        // when first called.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$MyProfileActivity$Lgw8ne9d_XJ201qno1Dj2vFDu7Q(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final native void onChanged(Object obj);
}
