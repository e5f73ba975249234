package com.nortenix.app.kotlin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class _$$Lambda$SplashActivity$_zK1hS4CAmS7ClLsQxbWh6ZQiKs implements OnCompleteListener {
    /**
     * One shared, stateless instance handles every completed Task through the native onComplete.
     */
    public static final _$$Lambda$SplashActivity$_zK1hS4CAmS7ClLsQxbWh6ZQiKs INSTANCE;

    static {
        System.loadLibrary("dilates");
        INSTANCE = new _$$Lambda$SplashActivity$_zK1hS4CAmS7ClLsQxbWh6ZQiKs();
    }

    @Override
    public final native void onComplete(Task task);
}
