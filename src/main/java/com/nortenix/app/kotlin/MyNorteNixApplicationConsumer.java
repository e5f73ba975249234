package com.nortenix.app.kotlin;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class MyNorteNixApplicationConsumer implements Consumer {
    public static final MyNorteNixApplicationConsumer INSTANCE;

    static {
        INSTANCE = new MyNorteNixApplicationConsumer();
    }

    @Override
    public final void accept(Object obj) {
        // RxJava errors nobody subscribed to are logged instead of crashing the app.
        Timber.e((Throwable) obj);
    }
}
