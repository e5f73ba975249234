package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer bound to one MyProfileActivity: the finished upload goes to its activity.
 */
public final /* synthetic */ class MyProfileActivityConsumer1 implements Consumer {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ MyProfileActivityConsumer1(MyProfileActivity myProfileActivity) {
        this.f$0 = myProfileActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.f$0.onUploadImageSuccess(this.f$0, (com.nortenix.app.kotlin.media.UploadFileResponse) obj);
    }
}
