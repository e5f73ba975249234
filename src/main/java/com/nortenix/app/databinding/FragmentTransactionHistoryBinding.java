package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTransactionHistoryBinding {
    public final TextView emptyStatusTextView1;
    public final ProgressBar progressBar;
    public final CustomRecyclerView rvTransactionHistory;
    public final RelativeLayout rootView;

    /**
     * The first RelativeLayout argument becomes rootView. The later argument named root is a
     * different view and is not stored. Several TextViews come first as well, so argument order
     * matters.
     */
    public FragmentTransactionHistoryBinding(RelativeLayout rootView, TextView emptyStatusTextView1, TextView emptyTextView, ImageView emptyView, ProgressBar progressBar, RelativeLayout root, CustomRecyclerView rvTransactionHistory, LinearLayout splashFragment, TextView textView) {
        this.rootView = rootView;
        this.emptyStatusTextView1 = emptyStatusTextView1;
        this.progressBar = progressBar;
        this.rvTransactionHistory = rvTransactionHistory;
    }
}
