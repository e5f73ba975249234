package com.nortenix.app.kotlin.chat.search;

import io.reactivex.functions.Consumer;

/**
 * If the library fails to load, class initialization fails and this Consumer cannot be created.
 */
public final class _$$Lambda$MultiSearchActivity$6WZUVnIY5_8TIGzH1vZj1qbw0nE implements Consumer {
    public final MultiSearchActivity f$0;


    public _$$Lambda$MultiSearchActivity$6WZUVnIY5_8TIGzH1vZj1qbw0nE(MultiSearchActivity multiSearchActivity) {
        this.f$0 = multiSearchActivity;
    }

    @Override
    public final void accept(Object value) {
        f$0.filter((String) value);
    }
}
