package com.nortenix.app.kotlin.chat.message;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DeleteMessageDialogClickListener1 implements View.OnClickListener {
    public final Function1 function;
    public final DeleteMessageDialog dialog;


    /**
     * Holds the callback and the dialog unchanged; the click handler reaches both through this
     * object.
     */
    public DeleteMessageDialogClickListener1(Function1 function, DeleteMessageDialog dialog) {
        this.function = function;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        function.invoke(false);
    }
}
