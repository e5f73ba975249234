package com.nortenix.app.payment.transaction.viewmodel;

import androidx.arch.core.util.Function;

/**
 * Stateless, so one shared INSTANCE serves every call. Maps a data source to its initialLoading
 * field.
 */
public final class _$$Lambda$TransactionsHistoryViewModel$305dkn2xvvyjJreTXCkEOus24bc implements Function {
    public static final _$$Lambda$TransactionsHistoryViewModel$305dkn2xvvyjJreTXCkEOus24bc INSTANCE = new _$$Lambda$TransactionsHistoryViewModel$305dkn2xvvyjJreTXCkEOus24bc();

    public final Object apply(Object obj) {
        return ((TransactionsHistoryPagedKeyedDataSource) obj).getInitialLoading();
    }
}
