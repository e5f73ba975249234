/*
 * Binds the linked-accounts layout's views to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID and fails fast when one is absent.
 * The root must be a LinearLayout, because bind casts it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Linked accounts screen: the list rvAccounts and the button btnLinkAccount under a LinearLayout
 * root.
 */
public final class ActivityAccountListingBinding implements ViewBinding {
  public final Button btnLinkAccount;

  public final LinearLayout rootView;

  public final RecyclerView rvAccounts;

  public ActivityAccountListingBinding(LinearLayout rootView, Button btnLinkAccount, RecyclerView rvAccounts) {
    this.rootView = rootView;
    this.btnLinkAccount = btnLinkAccount;
    this.rvAccounts = rvAccounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false and then adds the view by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountListingBinding bind(@NonNull View rootView) {
    // id holds the ID looked up last, so after a break it names the first missing view. For
    // example, if btnLinkAccount is present and rvAccounts is absent, the message names
    // rvAccounts.
    int id;
    missingId: {
      id = R.id.btnLinkAccount;
      Button btnLinkAccount = rootView.findViewById(id);
      if (btnLinkAccount == null) {
        break missingId;
      }

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = rootView.findViewById(id);
      if (rvAccounts == null) {
        break missingId;
      }

      return new ActivityAccountListingBinding((LinearLayout) rootView, btnLinkAccount, rvAccounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
