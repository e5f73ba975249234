package com.nortenix.app.dispute.ui.main;

import androidx.arch.core.util.Function;

/**
 * Stateless Function, so one shared INSTANCE, created after the library loads, serves every
 * caller.
 */
public final class _$$Lambda$DisputeViewModel$h3G6yptFmAcUFVpZ364hNorAS4E implements Function {
    public static final _$$Lambda$DisputeViewModel$h3G6yptFmAcUFVpZ364hNorAS4E INSTANCE;

    static {
        INSTANCE = new _$$Lambda$DisputeViewModel$h3G6yptFmAcUFVpZ364hNorAS4E();
    }

    @Override
    public final Object apply(Object obj) {
        return ((TicketsPagedDataSource) obj).getNetworkState();
    }
}
