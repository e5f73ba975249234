/*
 * Shared stateless mapping function that takes a DCTransactionsHistoryPagedKeyedDataSource and
 * returns its initial-loading value, so observers can follow the current source's first load.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.arch.core.util.Function;

public final class DCTransHistoryViewModelFunction1 implements Function {
    public static final DCTransHistoryViewModelFunction1 INSTANCE;

    static {
        INSTANCE = new DCTransHistoryViewModelFunction1();
    }

    @Override
    public final Object apply(Object input) {
        return ((com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryPagedKeyedDataSource) input).getInitialLoading();
    }
}
