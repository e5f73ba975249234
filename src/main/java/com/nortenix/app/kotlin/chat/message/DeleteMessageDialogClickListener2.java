/*
 * Dialog button listener that cancels the dialog, then passes true to the stored callback.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DeleteMessageDialogClickListener2 implements View.OnClickListener {
    public final Function1 function;
    public final DeleteMessageDialog dialog;


    /**
     * Same shape as the first delete listener; it answers delete for everyone.
     */
    public DeleteMessageDialogClickListener2(Function1 function, DeleteMessageDialog dialog) {
        this.function = function;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // true is boxed to Boolean because Function1 takes an Object; if cancel throws, the
        // callback never runs.
        function.invoke(true);
    }
}
