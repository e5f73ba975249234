/*
 * Click handler for the dialog it holds; onClick runs native code bound from the library named in
 * the static block.
 */
package com.nortenix.app.kotlin.bills;

import android.view.View;

public final class BillsDueConfirmationDialogClickListener1 implements View.OnClickListener {
    public final BillsDueConfirmationDialog dialog;
    public BillsDueConfirmationDialogClickListener1(BillsDueConfirmationDialog billsDueConfirmationDialog) {
        dialog = billsDueConfirmationDialog;
    }

    @Override
    public final native void onClick(View view);

    static {
        // Loads that library when the class initializes, before onClick can run; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
