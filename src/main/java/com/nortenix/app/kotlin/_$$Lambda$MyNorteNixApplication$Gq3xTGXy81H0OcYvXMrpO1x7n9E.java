package com.nortenix.app.kotlin;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E implements Consumer {
    public static final _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E INSTANCE;

    static {
        // Loading comes first. If it fails, class initialization fails and INSTANCE is never
        // created.
        System.loadLibrary("dilates");
        INSTANCE = new _$$Lambda$MyNorteNixApplication$Gq3xTGXy81H0OcYvXMrpO1x7n9E();
    }

    @Override
    public final native void accept(Object obj);
}
