package com.nortenix.app.kotlin;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E implements Consumer {
    public static final _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E INSTANCE;

    static {
        INSTANCE = new _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E();
    }

    @Override
    public final void accept(Object obj) {
        // RxJava errors nobody subscribed to are logged instead of crashing the app.
        Timber.e((Throwable) obj);
    }
}
