/*
 * Gives typed access to the select-users screen's views so callers skip repeated lookups. The
 * inflate overloads build the tree from R.layout.activity_select_users and hand the root to bind.
 * bind searches each required ID in a fixed order and stops at the first one it cannot find;
 * otherwise it builds the binding. getRoot returns the top LinearLayout for use as the screen's
 * content view.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Instances never change after construction, because every field is final and set once.
 */
public final class ActivitySelectUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchContact;

  @NonNull
  public final FragmentContainerView contactListFragment;

  /**
   * Receives every view bind located, in lookup order, but keeps only the root, the search button
   * and the contact list container as fields.
   */
  public ActivitySelectUsersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSearchContact,
      @NonNull FragmentContainerView contactListFragment,
      @NonNull FragmentContainerView fragmentView, @NonNull LinearLayout lytContactsContainer,
      @NonNull ToolbarBaseBinding toolbar, @NonNull EditText topView,
      @NonNull TextView txtSearchTitle) {
    this.rootView = rootView;
    this.btnSearchContact = btnSearchContact;
    this.contactListFragment = contactListFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // for the root from it; attaching happens by hand below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUsersBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnSearchContact;
      AppCompatButton btnSearchContact = rootView.findViewById(id);
      if (btnSearchContact == null) {
        break missingId;
      }

      id = R.id.contactListFragment;
      FragmentContainerView contactListFragment = rootView.findViewById(id);
      if (contactListFragment == null) {
        break missingId;
      }

      id = R.id.fragmentView;
      FragmentContainerView fragmentView = rootView.findViewById(id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.lytContactsContainer;
      LinearLayout lytContactsContainer = rootView.findViewById(id);
      if (lytContactsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Matched as a plain View, then handed on its own to ToolbarBaseBinding.bind; the null check
      // above runs first, so that call never receives null.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.topView;
      EditText topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txtSearchTitle;
      TextView txtSearchTitle = rootView.findViewById(id);
      if (txtSearchTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here even after every lookup succeeded.
      return new ActivitySelectUsersBinding((LinearLayout) rootView, btnSearchContact,
          contactListFragment, fragmentView, lytContactsContainer, binding_toolbar, topView,
          txtSearchTitle);
    }
    // Only reached by a break. For example, if every view up to topView exists but topView does
    // not, id equals R.id.topView and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
