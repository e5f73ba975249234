package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer bound to one MyProfileActivity: the finished upload goes to its activity.
 */
public final /* synthetic */ class MyProfileActivityConsumer1 implements Consumer {
    public final /* synthetic */ MyProfileActivity activity;


    public /* synthetic */ MyProfileActivityConsumer1(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onUploadImageSuccess(this.activity, (com.nortenix.app.kotlin.media.UploadFileResponse) obj);
    }
}
