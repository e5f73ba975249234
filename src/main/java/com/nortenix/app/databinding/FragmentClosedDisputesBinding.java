package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Exposes the list, its empty view, the progress bar and the swipe-to-refresh container of the
 * closed-disputes screen.
 */
public final class FragmentClosedDisputesBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final LinearLayout emptyView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final CustomRecyclerView recyclerView;
   @NonNull
   public final SwipeRefreshLayout swipeToRefresh;

   /**
    * imgEmptyView and txtAddLinkedBank are both TextView and come right after the root, so the
    * types cannot catch a swap between them.
    */
   public FragmentClosedDisputesBinding(@NonNull RelativeLayout rootView, @NonNull TextView imgEmptyView, @NonNull TextView txtAddLinkedBank, @NonNull LinearLayout emptyView, @NonNull ImageView emptyImage, @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.swipeToRefresh = swipeToRefresh;
   }
}
