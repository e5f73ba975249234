package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class MyProfileActivityConsumer2 implements Consumer {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityConsumer2(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    /**
     * The parameter is a raw Object, so the emitted type is not checked on the Java
     * side.
     */
    @Override
    public final void accept(Object obj) {
        this.activity.onUploadImageError(this.activity, (Throwable) obj);
    }
}
