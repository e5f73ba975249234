package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer bound to one MyProfileActivity. Its accept body comes from the native library
 * loaded below.
 */
public final /* synthetic */ class _$$Lambda$MyProfileActivity$85M_mGu1C7BHiXZ5hMgRqfQ3b7I implements Consumer {
    public final /* synthetic */ MyProfileActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$MyProfileActivity$85M_mGu1C7BHiXZ5hMgRqfQ3b7I(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override
    public final native void accept(Object obj);
}
