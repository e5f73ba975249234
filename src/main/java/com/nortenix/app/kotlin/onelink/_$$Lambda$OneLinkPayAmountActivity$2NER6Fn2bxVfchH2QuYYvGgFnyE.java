package com.nortenix.app.kotlin.onelink;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity$2NER6Fn2bxVfchH2QuYYvGgFnyE implements View.OnTouchListener {
    public final OneLinkPayAmountActivity f$0;
    public final List f$1;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * Returning true consumes the touch, so the view's own onTouchEvent, including click
     * detection, does not run for that event.
     */
    @Override
    public final native boolean onTouch(View view, MotionEvent motionEvent);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity$2NER6Fn2bxVfchH2QuYYvGgFnyE(OneLinkPayAmountActivity oneLinkPayAmountActivity, List list) {
        this.f$0 = oneLinkPayAmountActivity;
        this.f$1 = list;
    }
}
