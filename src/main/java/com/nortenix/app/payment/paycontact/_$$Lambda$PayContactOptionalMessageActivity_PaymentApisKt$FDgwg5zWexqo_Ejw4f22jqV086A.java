package com.nortenix.app.payment.paycontact;

import androidx.lifecycle.Observer;

import com.nortenix.common.model.Result;

public final class _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$FDgwg5zWexqo_Ejw4f22jqV086A implements Observer<Object> {
    public final PayContactOptionalMessageActivity f$0;
    /**
     * This is fixed at construction, so every emission this observer receives is paired with that
     * same Result object. A new Result needs a new observer.
     */
    public final Result f$1;

    // The body of onChanged() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$PayContactOptionalMessageActivity_PaymentApisKt$FDgwg5zWexqo_Ejw4f22jqV086A(PayContactOptionalMessageActivity payContactOptionalMessageActivity, Result result) {
        this.f$0 = payContactOptionalMessageActivity;
        this.f$1 = result;
    }

    @Override
    public final native void onChanged(Object t);
}
