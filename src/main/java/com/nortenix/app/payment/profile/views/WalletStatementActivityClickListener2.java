package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * Download: the sheet closes and the month's statement is saved, with a word that it was.
 */
public final class WalletStatementActivityClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog f$0;
    public final WalletStatementActivity f$1;
    public final Item f$2;


    public WalletStatementActivityClickListener2(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.f$0 = bottomSheetDialog;
        this.f$1 = walletStatementActivity;
        this.f$2 = item;
    }

    @Override
    public final void onClick(View view) {
        f$0.dismiss();
        f$1.requestMonthStatement(((MonthlyStatementItem) f$2).getMonthlyStatement(), f$1.getString(com.nortenix.app.R.string.wallet_statement_saved));
    }
}
