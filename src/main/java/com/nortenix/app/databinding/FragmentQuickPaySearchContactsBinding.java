package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentQuickPaySearchContactsBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final CustomRecyclerView rvQuickPaySearchContacts;

  /**
   * emptyStatusTextView2, emptyViewImg and lytConnectionInterrupted are accepted but not kept.
   * FragmentQuickPaySearchMerchantsBinding does keep lytConnectionInterrupted.
   */
  public FragmentQuickPaySearchContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull ProgressBar loader, @NonNull LayoutConnectionInterruptedBinding lytConnectionInterrupted,
      @NonNull CustomRecyclerView rvQuickPaySearchContacts) {
    this.rootView = rootView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyView = emptyView;
    this.loader = loader;
    this.rvQuickPaySearchContacts = rvQuickPaySearchContacts;
  }
}
