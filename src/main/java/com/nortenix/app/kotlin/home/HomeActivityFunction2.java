package com.nortenix.app.kotlin.home;

import androidx.arch.core.util.Function;

public final class HomeActivityFunction2 implements Function {
    public final HomeActivity activity;


    public HomeActivityFunction2(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Implemented natively like the first function; both input and result are untyped.
     */
    @Override
    public final Object apply(Object x) {
        return HomeActivity.onCreateLambda13(activity, (com.nortenix.common.model.Result<?>) x);
    }
}
