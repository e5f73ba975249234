package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the root, the rvMonths list and txtDescription. All three are final, declared non-null and
 * fixed at construction.
 */
public final class ActivityWalletStatementBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView txtDescription;

  public ActivityWalletStatementBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding toolbar, @NonNull RecyclerView rvMonths,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.rvMonths = rvMonths;
    this.txtDescription = txtDescription;
  }
}
