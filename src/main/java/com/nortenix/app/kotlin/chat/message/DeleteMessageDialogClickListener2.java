package com.nortenix.app.kotlin.chat.message;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DeleteMessageDialogClickListener2 implements View.OnClickListener {
    public final Function1 function;
    public final DeleteMessageDialog dialog;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Same shape as the first delete listener; only its native onClick body differs.
     */
    public DeleteMessageDialogClickListener2(Function1 function, DeleteMessageDialog dialog) {
        this.function = function;
        this.dialog = dialog;
    }

    @Override
    public final native void onClick(View view);
}
