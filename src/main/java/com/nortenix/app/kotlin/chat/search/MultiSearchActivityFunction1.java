package com.nortenix.app.kotlin.chat.search;

import androidx.arch.core.util.Function;

public final class MultiSearchActivityFunction1 implements Function {
    public final MultiSearchActivity f$0;
    public final String f$1;


    /**
     * The search text is fixed at construction; a new query needs a new instance of this Function.
     */
    public MultiSearchActivityFunction1(MultiSearchActivity multiSearchActivity, String text) {
        this.f$0 = multiSearchActivity;
        this.f$1 = text;
    }

    @Override
    public final Object apply(Object input) {
        return f$0.conversationItem((com.nortenix.app.kotlin.chat.common.model.UIConversation) input, f$1);
    }
}
