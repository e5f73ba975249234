package com.nortenix.app.kotlin.settings.chat;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class _$$Lambda$MyProfileActivity$s9FFn_chJ_8NZYdj_cTIc7U6mpU implements Consumer {
    public final /* synthetic */ MyProfileActivity f$0;


    public /* synthetic */ _$$Lambda$MyProfileActivity$s9FFn_chJ_8NZYdj_cTIc7U6mpU(MyProfileActivity myProfileActivity) {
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
