package com.nortenix.app.kotlin.chat.search;

import androidx.arch.core.util.Function;

public final class MultiSearchActivityFunction2 implements Function {
    public final MultiSearchActivity f$0;
    public final String f$1;


    /**
     * Captures the activity and text once; both fields are final, so apply always sees the same
     * query.
     */
    public MultiSearchActivityFunction2(MultiSearchActivity multiSearchActivity, String text) {
        this.f$0 = multiSearchActivity;
        this.f$1 = text;
    }

    @Override
    public final Object apply(Object input) {
        return f$0.messageItem((com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage) input, f$1);
    }
}
