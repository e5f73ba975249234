package com.nortenix.app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the biller list and its empty state, exposing the empty view's image and both texts
 * directly.
 */
public final class FragmentBillerSelectBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView billersList;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final TextView emptyStatusTextView2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewImg;

  /**
   * The two empty-state TextViews share a type, so passing them in swapped order compiles but
   * swaps their text.
   */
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
}
