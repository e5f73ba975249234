package com.nortenix.app.dispute.ui.main;

import androidx.arch.core.util.Function;

/**
 * INSTANCE is built after loadLibrary, so apply cannot be reached before linking.
 */
public final class _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE implements Function {
    public static final _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE INSTANCE;

    static {
        INSTANCE = new _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE();
    }

    @Override
    public final Object apply(Object obj) {
        return ((TicketsPagedDataSource) obj).getNetworkState();
    }
}
