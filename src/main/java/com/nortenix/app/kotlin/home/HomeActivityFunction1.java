package com.nortenix.app.kotlin.home;

import androidx.arch.core.util.Function;

public final class HomeActivityFunction1 implements Function {
    public final HomeActivity activity;


    public HomeActivityFunction1(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Implemented in the library loaded above; input and result are untyped Objects.
     */
    @Override
    public final Object apply(Object x) {
        return HomeActivity.onCreateLambda11(activity, (com.nortenix.common.model.Result<?>) x);
    }
}
