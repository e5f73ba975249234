/*
 * Holds the same sheet, activity and item as the other two actions, but calls
 * requestFiscalYearStatement with the row's statement and passes no message.
 */
package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xwray.groupie.Item;

/**
 * Fiscal year: the sheet closes and the fiscal-year (tax) statement is fetched and opened.
 */
public final class WalletStatementActivityClickListener3 implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final WalletStatementActivity activity;
    public final Item item;


    /**
     * The item must be a MonthlyStatementItem, or the cast in onClick throws ClassCastException
     * when tapped.
     */
    public WalletStatementActivityClickListener3(BottomSheetDialog bottomSheetDialog, WalletStatementActivity walletStatementActivity, Item item) {
        this.dialog = bottomSheetDialog;
        this.activity = walletStatementActivity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.requestFiscalYearStatement(((MonthlyStatementItem) item).getMonthlyStatement());
    }
}
