package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.arch.core.util.Function;

public final class _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY implements Function {
    public static final _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY INSTANCE;

    static {
        INSTANCE = new _$$Lambda$DCTransHistoryViewModel$sr5Cd4IhjANDw2LnpSccLy9FQBY();
    }

    @Override
    public final Object apply(Object input) {
        return ((com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryPagedKeyedDataSource) input).getNetworkState();
    }
}
