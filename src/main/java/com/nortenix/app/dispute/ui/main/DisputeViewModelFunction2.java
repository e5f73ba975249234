/*
 * Singleton Function that returns the network state of the TicketsPagedDataSource it is given; it
 * throws ClassCastException for any other input type.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.arch.core.util.Function;

public final class DisputeViewModelFunction2 implements Function {
    public static final DisputeViewModelFunction2 INSTANCE;

    static {
        INSTANCE = new DisputeViewModelFunction2();
    }

    @Override
    public final Object apply(Object obj) {
        return ((TicketsPagedDataSource) obj).getNetworkState();
    }
}
