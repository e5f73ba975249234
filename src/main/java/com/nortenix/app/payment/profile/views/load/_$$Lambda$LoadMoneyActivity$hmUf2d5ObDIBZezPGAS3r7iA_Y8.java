package com.nortenix.app.payment.profile.views.load;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class _$$Lambda$LoadMoneyActivity$hmUf2d5ObDIBZezPGAS3r7iA_Y8 implements MaterialDialog.ListCallback {
    static {
        System.loadLibrary("dilates");
    }

    public final LoadMoneyActivity f$0;

    public _$$Lambda$LoadMoneyActivity$hmUf2d5ObDIBZezPGAS3r7iA_Y8(LoadMoneyActivity loadMoneyActivity) {
        this.f$0 = loadMoneyActivity;
    }

    /**
     * Called with the chosen row's position i and its text; the handling itself runs in the native
     * library loaded above.
     */
    @Override // com.afollestad.materialdialogs.MaterialDialog.ListCallback
    public final native void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence);
}
