/*
 * Shared stateless RxJava error consumer that prints the received Throwable's stack trace and does
 * nothing more, so the error is not rethrown.
 */
package com.nortenix.app.kotlin.chat.search;

import io.reactivex.functions.Consumer;

public final class MultiSearchActivityConsumer2 implements Consumer {
    public static final MultiSearchActivityConsumer2 INSTANCE;

    static {
        INSTANCE = new MultiSearchActivityConsumer2();
    }

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
