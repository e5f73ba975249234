package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentFrequentPaidContactsBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView rvRecentContacts;

  @NonNull
  public final TextView tvRecentTitle;

  public FragmentFrequentPaidContactsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView rvRecentContacts, @NonNull TextView tvRecentTitle) {
    this.rootView = rootView;
    this.rvRecentContacts = rvRecentContacts;
    this.tvRecentTitle = tvRecentTitle;
  }
}
