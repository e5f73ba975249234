/*
 * Binds fragment_biller_select: a FrameLayout root holding a CustomRecyclerView plus two
 * TextViews, a LinearLayout and an ImageView for the empty state. inflate builds the tree, and
 * bind requires all five ids, starting with billersList, before it creates the binding. Every view
 * found is kept as a final field. The first id not found aborts bind with a NullPointerException
 * naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentBillerSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Must be the app's CustomRecyclerView under billersList; a stock RecyclerView fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView billersList;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final TextView emptyStatusTextView2;

  /**
   * emptyView and the views beside it are resolved by separate lookups from the root. If an id
   * appears twice in the tree, findViewById returns the first match it reaches.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewImg;

  public FragmentBillerSelectBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView billersList, @NonNull TextView emptyStatusTextView1,
      @NonNull TextView emptyStatusTextView2, @NonNull LinearLayout emptyView,
      @NonNull ImageView emptyViewImg) {
    this.rootView = rootView;
    this.billersList = billersList;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyStatusTextView2 = emptyStatusTextView2;
    this.emptyView = emptyView;
    this.emptyViewImg = emptyViewImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never inflates attached. The parent only shapes layout params, and the explicit addView
    // follows when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_biller_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillerSelectBinding bind(@NonNull View rootView) {
    int id;
    // billersList is looked up first, so it is the id reported whenever it is absent, even if
    // later views are missing too.
    missingId: {
      id = R.id.billersList;
      CustomRecyclerView billersList = rootView.findViewById(id);
      if (billersList == null) {
        break missingId;
      }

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

      return new FragmentBillerSelectBinding((FrameLayout) rootView, billersList,
          emptyStatusTextView1, emptyStatusTextView2, emptyView, emptyViewImg);
    }
    // Reached only through a break. The message ends with the failed view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
