/*
 * Binds fragment_active_disputes: a RelativeLayout root holding empty-state views, a progress bar,
 * a CustomRecyclerView and a SwipeRefreshLayout. inflate builds the views, and bind resolves seven
 * ids in order, emptyStatusTextView1 to swipeToRefresh, before constructing the binding. A missing
 * id ends bind with a NullPointerException that names it. The binding exposes the root, emptyView,
 * progressBar, recyclerView and swipeToRefresh as final fields fixed at construction.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentActiveDisputesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as CustomRecyclerView, so the layout must use that class, not a plain RecyclerView,
   * under the recyclerView id. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Typed as androidx SwipeRefreshLayout. bind requires it, so a layout without one under
   * swipeToRefresh cannot use this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public FragmentActiveDisputesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveDisputesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveDisputesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given. The parent only shapes layout params, and
    // attachment is the separate step below.
    View root = inflater.inflate(R.layout.fragment_active_disputes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveDisputesBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run one after another. The first null breaks out, so later ids are not
    // searched and only one missing view is reported per call.
    missingId: {
      id = R.id.emptyStatusTextView1;
      TextView emptyStatusTextView1 = rootView.findViewById(id);
      if (emptyStatusTextView1 == null) {
        break missingId;
      }

      id = R.id.emptyStatusTextView2;
      TextView emptyStatusTextView2 = rootView.findViewById(id);
      if (emptyStatusTextView2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewImg;
      ImageView emptyViewImg = rootView.findViewById(id);
      if (emptyViewImg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentActiveDisputesBinding((RelativeLayout) rootView, emptyStatusTextView1,
          emptyStatusTextView2, emptyView, emptyViewImg, progressBar, recyclerView, swipeToRefresh);
    }
    // Resolves the id left by the break into its resource name, using the resources of the root's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
