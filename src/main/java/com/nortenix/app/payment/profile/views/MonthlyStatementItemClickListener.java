package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * The row's download button: the row's click carries the download action (the fiscal-year one for that row) while it runs.
 */
public final class MonthlyStatementItemClickListener implements View.OnClickListener {
    public final MonthlyStatementItem f$0;
    public final ViewHolder f$1;


    public MonthlyStatementItemClickListener(MonthlyStatementItem monthlyStatementItem, ViewHolder viewHolder) {
        this.f$0 = monthlyStatementItem;
        this.f$1 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        f$0.setActionType(f$0.getMonthlyStatement().isFiscalYearStatement()
                ? MonthlyStatementItem.ActionType.DOWNLOAD_FISCAL_YEAR_STATEMENT
                : MonthlyStatementItem.ActionType.DOWNLOAD_VIEW_CLICK);
        f$1.itemView.performClick();
        f$0.setActionType(MonthlyStatementItem.ActionType.ITEM_CLICK);
    }
}
