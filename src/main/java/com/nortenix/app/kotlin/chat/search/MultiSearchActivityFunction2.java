/*
 * Mapping function that turns a UIBaseMessage into the activity's message item. The search text is
 * fixed at construction, so one instance maps a whole list for a single query.
 */
package com.nortenix.app.kotlin.chat.search;

import androidx.arch.core.util.Function;

public final class MultiSearchActivityFunction2 implements Function {
    public final MultiSearchActivity activity;
    public final String text;


    public MultiSearchActivityFunction2(MultiSearchActivity multiSearchActivity, String text) {
        this.activity = multiSearchActivity;
        this.text = text;
    }

    @Override
    public final Object apply(Object input) {
        return activity.messageItem((com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage) input, text);
    }
}
