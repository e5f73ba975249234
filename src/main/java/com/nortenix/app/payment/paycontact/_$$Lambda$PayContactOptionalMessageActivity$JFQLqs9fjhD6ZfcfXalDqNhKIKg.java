package com.nortenix.app.payment.paycontact;

import android.view.View;

public final class _$$Lambda$PayContactOptionalMessageActivity$JFQLqs9fjhD6ZfcfXalDqNhKIKg implements View.OnClickListener {
    public final PayContactOptionalMessageActivity f$0;

    // The body of onClick() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$PayContactOptionalMessageActivity$JFQLqs9fjhD6ZfcfXalDqNhKIKg(PayContactOptionalMessageActivity payContactOptionalMessageActivity) {
        this.f$0 = payContactOptionalMessageActivity;
    }

    /**
     * The view is the clicked View as Android passes it, and it goes to native code without a null
     * check.
     */
    @Override
    public final native void onClick(View view);
}
