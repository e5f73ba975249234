package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.arch.core.util.Function;

public final class _$$Lambda$DCTransHistoryViewModel$4yrDvfsymzHeU7P06ykMmP51dUs implements Function {
    public static final _$$Lambda$DCTransHistoryViewModel$4yrDvfsymzHeU7P06ykMmP51dUs INSTANCE;

    static {
        // Stateless function, so one instance is shared; the library load runs first in this
        // block.
        INSTANCE = new _$$Lambda$DCTransHistoryViewModel$4yrDvfsymzHeU7P06ykMmP51dUs();
    }

    /**
     * Transformations call apply on the main thread once for each new source value.
     */
    @Override
    public final Object apply(Object input) {
        return ((com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryPagedKeyedDataSource) input).getInitialLoading();
    }
}
