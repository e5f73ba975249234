/*
 * Stateless singleton Function that maps a TicketsPagedDataSource to its network state; an input
 * of any other type throws ClassCastException.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.arch.core.util.Function;

public final class DisputeViewModelFunction1 implements Function {
    public static final DisputeViewModelFunction1 INSTANCE;

    static {
        INSTANCE = new DisputeViewModelFunction1();
    }

    @Override
    public final Object apply(Object obj) {
        return ((TicketsPagedDataSource) obj).getNetworkState();
    }
}
