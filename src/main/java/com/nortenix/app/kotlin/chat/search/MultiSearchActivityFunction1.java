/*
 * Mapping function that turns a UIConversation into the activity's item for it. The search text is
 * fixed at construction, so one instance maps a whole list for a single query.
 */
package com.nortenix.app.kotlin.chat.search;

import androidx.arch.core.util.Function;

public final class MultiSearchActivityFunction1 implements Function {
    public final MultiSearchActivity activity;
    public final String text;


    public MultiSearchActivityFunction1(MultiSearchActivity multiSearchActivity, String text) {
        this.activity = multiSearchActivity;
        this.text = text;
    }

    @Override
    public final Object apply(Object input) {
        return activity.conversationItem((com.nortenix.app.kotlin.chat.common.model.UIConversation) input, text);
    }
}
