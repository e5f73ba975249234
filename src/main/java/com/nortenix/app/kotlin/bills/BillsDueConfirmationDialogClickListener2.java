/*
 * Click handler for the held dialog; its onClick body is native code from the library loaded
 * below.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsDueConfirmationDialogClickListener2 implements View.OnClickListener {
    public final BillsDueConfirmationDialog dialog;
    public BillsDueConfirmationDialogClickListener2(BillsDueConfirmationDialog billsDueConfirmationDialog) {
        dialog = billsDueConfirmationDialog;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Runs once at class initialization, so the native onClick is bound before first use; a
        // missing library throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
