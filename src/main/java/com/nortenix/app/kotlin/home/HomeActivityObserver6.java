/*
 * A stateless observer exposed as one eagerly created INSTANCE, so a single object can be shared.
 * Each Result change goes to a static handler without any activity.
 */
package com.nortenix.app.kotlin.home;

import androidx.lifecycle.Observer;

public final class HomeActivityObserver6 implements Observer {
    public static final HomeActivityObserver6 INSTANCE;

    static {
        INSTANCE = new HomeActivityObserver6();
    }

    @Override
    public final void onChanged(Object value) {
        HomeActivity.onCreateLambda0((com.nortenix.common.model.Result<?>) value);
    }
}
