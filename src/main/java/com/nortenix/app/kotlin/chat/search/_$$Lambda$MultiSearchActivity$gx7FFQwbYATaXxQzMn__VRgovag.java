package com.nortenix.app.kotlin.chat.search;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$MultiSearchActivity$gx7FFQwbYATaXxQzMn__VRgovag implements Consumer {
    public static final _$$Lambda$MultiSearchActivity$gx7FFQwbYATaXxQzMn__VRgovag INSTANCE;

    static {
        // Has no captured state, so one shared instance serves every caller.
        INSTANCE = new _$$Lambda$MultiSearchActivity$gx7FFQwbYATaXxQzMn__VRgovag();
    }

    @Override
    public final void accept(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
