/*
 * Shared stateless mapping function that takes a DCTransactionsHistoryPagedKeyedDataSource and
 * returns its network state, so observers can follow the current source's paging loads.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.arch.core.util.Function;

public final class DCTransHistoryViewModelFunction2 implements Function {
    public static final DCTransHistoryViewModelFunction2 INSTANCE;

    static {
        INSTANCE = new DCTransHistoryViewModelFunction2();
    }

    @Override
    public final Object apply(Object input) {
        return ((com.nortenix.app.kotlin.debitcard.repository.DCTransactionsHistoryPagedKeyedDataSource) input).getNetworkState();
    }
}
