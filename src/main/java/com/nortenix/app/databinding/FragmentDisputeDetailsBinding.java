package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two RelativeLayout fields, rootView_ and rootView, that differ only by the trailing
 * underscore. They are separate arguments and not interchangeable.
 */
public final class FragmentDisputeDetailsBinding {
   @NonNull
   public final RelativeLayout rootView_;
   @NonNull
   public final Button btnCloseDispute;
   @NonNull
   public final Button btnUpdateDispute;
   /**
    * layoutItems and layoutUserInfo are nested bindings. Their views are reached through them.
    */
   @NonNull
   public final LayoutDisputeSummeryItemsBinding layoutItems;
   @NonNull
   public final TransactionHistoryItemBinding layoutUserInfo;
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final RecyclerView rvDisputeHistory;
   @NonNull
   public final TextView txtViewTransaction;

   /**
    * rootView_ is the first argument and rootView the twelfth. contentLayout, also a
    * RelativeLayout, lies between them, so a misplaced argument still compiles.
    */
   public FragmentDisputeDetailsBinding(@NonNull RelativeLayout rootView_, @NonNull Button btnCloseDispute, @NonNull Button btnUpdateDispute, @NonNull LinearLayout ivStatus, @NonNull LayoutDisputeSummeryItemsBinding layoutItems, @NonNull TransactionHistoryItemBinding layoutUserInfo, @NonNull TextView llUserInfo, @NonNull TextView statusLabel, @NonNull RelativeLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull RecyclerView itemsList, @NonNull RelativeLayout rootView, @NonNull RecyclerView rvDisputeHistory, @NonNull TextView txtViewTransaction) {
      this.rootView_ = rootView_;
      this.btnCloseDispute = btnCloseDispute;
      this.btnUpdateDispute = btnUpdateDispute;
      this.layoutItems = layoutItems;
      this.layoutUserInfo = layoutUserInfo;
      this.rootView = rootView;
      this.rvDisputeHistory = rvDisputeHistory;
      this.txtViewTransaction = txtViewTransaction;
   }
}
