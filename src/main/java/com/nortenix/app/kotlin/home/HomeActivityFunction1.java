package com.nortenix.app.kotlin.home;

import androidx.arch.core.util.Function;

public final class HomeActivityFunction1 implements Function {
    public final HomeActivity activity;

    static {
        System.loadLibrary("dilates");
    }

    public HomeActivityFunction1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Implemented in the library loaded above; input and result are untyped Objects.
     */
    @Override
    public final native Object apply(Object x);
}
