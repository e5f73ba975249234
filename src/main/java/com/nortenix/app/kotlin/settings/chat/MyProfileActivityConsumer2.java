package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class MyProfileActivityConsumer2 implements Consumer {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityConsumer2(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    /**
     * The parameter is a raw Object, so the emitted type is not checked on the Java
     * side.
     */
    @Override
    public final void accept(Object obj) {
        this.f$0.onUploadImageError(this.f$0, (Throwable) obj);
    }
}
