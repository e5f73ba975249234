/*
 * Binds fragment_bills_paid: a RelativeLayout root with two TextViews, a LinearLayout and an
 * ImageView, plus a CustomRecyclerView under recyclerView and a SwipeRefreshLayout. inflate builds
 * the tree, and bind resolves six ids, emptyStatusTextView1 first and swipeToRefresh last,
 * creating the binding when all are found. Each resolved view becomes a public final field. The
 * first missing id ends bind with a NullPointerException naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentBillsPaidBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The two status TextViews have separate ids, and both are required.
   */
  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final TextView emptyStatusTextView2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewImg;

  /**
   * A CustomRecyclerView is required under recyclerView; a plain RecyclerView there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public FragmentBillsPaidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyStatusTextView2 = emptyStatusTextView2;
    this.emptyView = emptyView;
    this.emptyViewImg = emptyViewImg;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillsPaidBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. When attachToParent is true, the
    // addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_bills_paid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillsPaidBinding bind(@NonNull View rootView) {
    int id;
    // If emptyView is absent, the two text views before it are found, and id holds R.id.emptyView
    // when the break fires, so the message names emptyView.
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

      // Requires the layout's root element to be a RelativeLayout.
      return new FragmentBillsPaidBinding((RelativeLayout) rootView, emptyStatusTextView1,
          emptyStatusTextView2, emptyView, emptyViewImg, recyclerView, swipeToRefresh);
    }
    // Converts the stored id to a name using the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
