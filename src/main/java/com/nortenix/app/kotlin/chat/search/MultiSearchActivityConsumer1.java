/*
 * RxJava consumer that casts each emitted value to String and passes it to the search activity's
 * filter method.
 */
package com.nortenix.app.kotlin.chat.search;

import io.reactivex.functions.Consumer;

public final class MultiSearchActivityConsumer1 implements Consumer {
    public final MultiSearchActivity activity;


    public MultiSearchActivityConsumer1(MultiSearchActivity multiSearchActivity) {
        this.activity = multiSearchActivity;
    }

    @Override
    public final void accept(Object value) {
        activity.filter((String) value);
    }
}
