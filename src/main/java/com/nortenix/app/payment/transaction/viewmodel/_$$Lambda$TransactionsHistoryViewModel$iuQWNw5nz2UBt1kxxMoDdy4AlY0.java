package com.nortenix.app.payment.transaction.viewmodel;

import androidx.arch.core.util.Function;

/**
 * Stateless shared INSTANCE that maps a data source to its transactionSummary field.
 */
public final class _$$Lambda$TransactionsHistoryViewModel$iuQWNw5nz2UBt1kxxMoDdy4AlY0 implements Function {
    public static final _$$Lambda$TransactionsHistoryViewModel$iuQWNw5nz2UBt1kxxMoDdy4AlY0 INSTANCE = new _$$Lambda$TransactionsHistoryViewModel$iuQWNw5nz2UBt1kxxMoDdy4AlY0();

    /**
     * Throws ClassCastException if obj is not a TransactionsHistoryPagedKeyedDataSource.
     */
    public final Object apply(Object obj) {
        return ((TransactionsHistoryPagedKeyedDataSource) obj).getTransactionSummary();
    }
}
