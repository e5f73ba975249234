package com.nortenix.app.payment.transaction.viewmodel;

import androidx.arch.core.util.Function;

/**
 * Stateless shared INSTANCE that maps a data source to its transactionSummary field.
 */
public final class TransactionsHistoryViewModelFunction2 implements Function {
    public static final TransactionsHistoryViewModelFunction2 INSTANCE = new TransactionsHistoryViewModelFunction2();

    /**
     * Throws ClassCastException if obj is not a TransactionsHistoryPagedKeyedDataSource.
     */
    public final Object apply(Object obj) {
        return ((TransactionsHistoryPagedKeyedDataSource) obj).getTransactionSummary();
    }
}
