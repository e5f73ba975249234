/*
 * Binds the fragment_frequent_paid_contacts layout, a LinearLayout root holding a
 * CustomRecyclerView and a TextView. Both inflate overloads end in bind, which requires both
 * views, exposes each as a public field and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentFrequentPaidContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with id rvRecentContacts must be a CustomRecyclerView or subclass, else the implicit
   * cast of findViewById's result in bind throws ClassCastException.
   */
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequentPaidContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrequentPaidContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams from parent while the
    // call still returns the root, not parent.
    View root = inflater.inflate(R.layout.fragment_frequent_paid_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrequentPaidContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRecentContacts;
      CustomRecyclerView rvRecentContacts = rootView.findViewById(id);
      if (rvRecentContacts == null) {
        break missingId;
      }

      id = R.id.tvRecentTitle;
      TextView tvRecentTitle = rootView.findViewById(id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      return new FragmentFrequentPaidContactsBinding((LinearLayout) rootView, rvRecentContacts,
          tvRecentTitle);
    }
    // Reached only by a break; id still holds the failed lookup, e.g. R.id.tvRecentTitle when the
    // list was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
