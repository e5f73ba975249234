package com.nortenix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortenix.common.utils.SwipeLayout;

/**
 * View references for one transaction history row. Each field is final and assigned only in the
 * constructor, so a binding always points at the same row views for its lifetime.
 */
public final class TransactionHistoryItemBinding {
    public final TextView TransactionNortenixIDTextView;
    public final SwipeLayout lytSwipeable;
    public final RelativeLayout root;
    public final TextView transactionDateTextView;
    public final LinearLayout transactionDetailLayout;
    public final TextView transactionID;
    public final TextView transactionNameTextView;
    public final TextView transactionPriceTextView;
    public final ImageView transactionProfielImageView;
    public final TextView transactionTime;
    public final TextView tvThirdLine;
    public final View viewLine;

    /**
     * Argument order must match the call site exactly: several parameters share a type, so a
     * swapped pair still compiles but binds the wrong view.
     */
    public TransactionHistoryItemBinding(SwipeLayout lytSwipe, TextView TransactionNortenixIDTextView, RelativeLayout lytTransactionInfo, ImageView transactionDetailImageView, LinearLayout lytDetailLeft, LinearLayout lytDetailCenter, LinearLayout lytDetailRight, RelativeLayout lytRowContent, LinearLayout lytActions, SwipeLayout lytSwipeable, RelativeLayout root, TextView transactionDateTextView, LinearLayout transactionDetailLayout, TextView transactionID, TextView transactionNameTextView, TextView transactionPriceTextView, ImageView transactionProfielImageView, TextView transactionTime, RelativeLayout lytThirdLine, TextView tvThirdLine, View viewLine) {
        this.TransactionNortenixIDTextView = TransactionNortenixIDTextView;
        this.lytSwipeable = lytSwipeable;
        this.root = root;
        this.transactionDateTextView = transactionDateTextView;
        this.transactionDetailLayout = transactionDetailLayout;
        this.transactionID = transactionID;
        this.transactionNameTextView = transactionNameTextView;
        this.transactionPriceTextView = transactionPriceTextView;
        this.transactionProfielImageView = transactionProfielImageView;
        this.transactionTime = transactionTime;
        this.tvThirdLine = tvThirdLine;
        this.viewLine = viewLine;
    }

}
