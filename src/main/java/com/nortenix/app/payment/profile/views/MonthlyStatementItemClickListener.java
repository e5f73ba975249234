package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * The row's download button: the row's click carries the download action (the fiscal-year one for that row) while it runs.
 */
public final class MonthlyStatementItemClickListener implements View.OnClickListener {
    public final MonthlyStatementItem item;
    public final ViewHolder viewHolder;


    public MonthlyStatementItemClickListener(MonthlyStatementItem monthlyStatementItem, ViewHolder viewHolder) {
        this.item = monthlyStatementItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        item.setActionType(item.getMonthlyStatement().isFiscalYearStatement()
                ? MonthlyStatementItem.ActionType.DOWNLOAD_FISCAL_YEAR_STATEMENT
                : MonthlyStatementItem.ActionType.DOWNLOAD_VIEW_CLICK);
        viewHolder.itemView.performClick();
        item.setActionType(MonthlyStatementItem.ActionType.ITEM_CLICK);
    }
}
