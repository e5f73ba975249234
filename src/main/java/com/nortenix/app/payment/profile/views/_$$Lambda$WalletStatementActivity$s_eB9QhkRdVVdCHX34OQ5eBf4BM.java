package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * Third bottom-sheet handler with identical captures. Because the fields are final, it still holds
 * its dialog and item after the dialog closes.
 */
public final class _$$Lambda$WalletStatementActivity$s_eB9QhkRdVVdCHX34OQ5eBf4BM implements View.OnClickListener {
    public final BottomSheetDialog f$0;
    public final WalletStatementActivity f$1;
    public final Item f$2;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$WalletStatementActivity$s_eB9QhkRdVVdCHX34OQ5eBf4BM(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.f$0 = bottomSheetDialog;
        this.f$1 = walletStatementActivity;
        this.f$2 = item;
    }

    @Override
    public final native void onClick(View view);
}
