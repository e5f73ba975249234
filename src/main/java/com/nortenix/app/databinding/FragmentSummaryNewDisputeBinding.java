package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentSummaryNewDisputeBinding {
    public final TextView btnMore;
    public final Button btnSubmit;
    /**
     * layoutDisputeTransactionDetails and layoutItems are bindings of included layouts, not views.
     * Their children are reached through those objects.
     */
    public final LayoutDisputeTransactionDetailsBinding layoutDisputeTransactionDetails;
    public final LayoutDisputeSummeryItemsBinding layoutItems;
    public final TextView lblNoFileAttached;
    public final RelativeLayout rootView;
    public final RecyclerView recyclerViewImages;
    public final TextView tvDescriptionValue;

    /**
     * Five TextView arguments surround tvDescriptionValue. Only argument order decides which view
     * lands in each field, so reordering compiles silently.
     */
    public FragmentSummaryNewDisputeBinding(RelativeLayout rootView, TextView btnMore, Button btnSubmit, LayoutDisputeTransactionDetailsBinding layoutDisputeTransactionDetails, LayoutDisputeSummeryItemsBinding layoutItems, TextView lblNoFileAttached, NestedScrollView root, ProgressBar progressBar, RecyclerView recyclerViewImages, TextView textView, TextView tvDescriptionValue, TextView textViewSecond, TextView textViewThird, View viewStatusBarBackground) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnSubmit = btnSubmit;
        this.layoutDisputeTransactionDetails = layoutDisputeTransactionDetails;
        this.layoutItems = layoutItems;
        this.lblNoFileAttached = lblNoFileAttached;
        this.recyclerViewImages = recyclerViewImages;
        this.tvDescriptionValue = tvDescriptionValue;
    }
}
