/*
 * Binds the wallet statement screen: a LinearLayout root with a toolbar, a RecyclerView and a
 * description TextView. inflate loads R.layout.activity_wallet_statement. bind searches the
 * toolbar, then rvMonths, then txtDescription, and throws at the first one that is absent.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityWalletStatementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Exposed for callers to configure; this class does nothing with it beyond the lookup.
   */
  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView txtDescription;

  /**
   * The toolbar binding is accepted but not stored, so only rvMonths and txtDescription are
   * reachable besides the root.
   */
  public ActivityWalletStatementBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding toolbar, @NonNull RecyclerView rvMonths,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.rvMonths = rvMonths;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the same path works with or without a parent; a true flag with
    // no parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallet_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletStatementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the found toolbar view, never null at this point, is passed to
      // ToolbarBaseBinding.bind.
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.rvMonths;
      RecyclerView rvMonths = rootView.findViewById(id);
      if (rvMonths == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException follows even after
      // every lookup succeeded.
      return new ActivityWalletStatementBinding((LinearLayout) rootView, binding_toolbar, rvMonths,
          txtDescription);
    }
    // Example: toolbar and rvMonths present but txtDescription absent leaves id at
    // R.id.txtDescription, which getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
