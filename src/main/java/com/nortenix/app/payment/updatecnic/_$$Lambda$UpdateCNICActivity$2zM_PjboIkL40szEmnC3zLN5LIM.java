package com.nortenix.app.payment.updatecnic;

import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to UpdateCNICActivity. The untyped value is handled natively.
 */
public final class _$$Lambda$UpdateCNICActivity$2zM_PjboIkL40szEmnC3zLN5LIM implements Observer {
    public final UpdateCNICActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UpdateCNICActivity$2zM_PjboIkL40szEmnC3zLN5LIM(UpdateCNICActivity updateCNICActivity) {
        this.f$0 = updateCNICActivity;
    }

    public final native void onChanged(Object obj);
}
