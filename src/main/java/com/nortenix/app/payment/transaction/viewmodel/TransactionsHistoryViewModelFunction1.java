package com.nortenix.app.payment.transaction.viewmodel;

import androidx.arch.core.util.Function;

/**
 * Stateless, so one shared INSTANCE serves every call. Maps a data source to its initialLoading
 * field.
 */
public final class TransactionsHistoryViewModelFunction1 implements Function {
    public static final TransactionsHistoryViewModelFunction1 INSTANCE = new TransactionsHistoryViewModelFunction1();

    public final Object apply(Object obj) {
        return ((TransactionsHistoryPagedKeyedDataSource) obj).getInitialLoading();
    }
}
