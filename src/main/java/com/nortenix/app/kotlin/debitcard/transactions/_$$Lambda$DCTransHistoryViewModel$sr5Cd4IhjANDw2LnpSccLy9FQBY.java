package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.arch.core.util.Function;

public final class _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY implements Function {
    public static final _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY INSTANCE;

    static {
        System.loadLibrary("dilates");
        INSTANCE = new _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY();
    }

    @Override
    public final native Object apply(Object input);
}
