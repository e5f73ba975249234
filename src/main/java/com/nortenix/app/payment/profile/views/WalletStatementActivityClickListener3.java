package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * Fiscal year: the sheet closes and the fiscal-year (tax) statement is fetched and opened.
 */
public final class WalletStatementActivityClickListener3 implements View.OnClickListener {
    public final BottomSheetDialog f$0;
    public final WalletStatementActivity f$1;
    public final Item f$2;


    public WalletStatementActivityClickListener3(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.f$0 = bottomSheetDialog;
        this.f$1 = walletStatementActivity;
        this.f$2 = item;
    }

    @Override
    public final void onClick(View view) {
        f$0.dismiss();
        f$1.requestFiscalYearStatement(((MonthlyStatementItem) f$2).getMonthlyStatement());
    }
}
