/*
 * Dialog button listener that cancels the dialog, then runs a no-argument callback.
 */
package com.nortenix.app.kotlin.chat.message;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DeleteMessageDialogClickListener3 implements View.OnClickListener {
    public final Function0 function;
    public final DeleteMessageDialog dialog;


    public DeleteMessageDialogClickListener3(Function0 function, DeleteMessageDialog dialog) {
        this.function = function;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Cancelling comes first, so the callback runs with the dialog already cancelled.
        dialog.cancel();
        function.invoke();
    }
}
