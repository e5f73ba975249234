package com.nortenix.app.dispute.ui.main;

import androidx.arch.core.util.Function;

/**
 * INSTANCE is built after loadLibrary, so apply cannot be reached before linking.
 */
public final class _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE implements Function {
    public static final _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE INSTANCE;

    static {
        System.loadLibrary("dilates");
        INSTANCE = new _$$Lambda$DisputeViewModel$jEsyBUY4gbuYsOrP7pDnSzwQVwE();
    }

    @Override
    public final native Object apply(Object obj);
}
