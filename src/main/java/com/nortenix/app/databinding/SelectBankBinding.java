/*
 * Binds the select_bank layout under a RelativeLayout root: a Button, a LinearLayout, an included
 * toolbar and a RecyclerView. bind checks the ids in order and throws a NullPointerException
 * naming the first one missing. The toolbar is found as a plain View and handed to
 * ToolbarBaseBinding.bind from the common module. The resulting toolbar binding is passed to the
 * constructor, but the constructor keeps no field for it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class SelectBankBinding implements ViewBinding {
  public final Button bankAccountListAddBankMiddleButton;

  public final LinearLayout layoutAction;

  public final RelativeLayout rootView;

  public final RecyclerView rvMain;

  /**
   * Stores the root, the button, layoutAction and rvMain; the toolbar argument has no matching
   * field, so toolbar views must be reached through getRoot.
   */
  public SelectBankBinding(RelativeLayout rootView, Button bankAccountListAddBankMiddleButton, LinearLayout layoutAction, ToolbarBaseBinding toolbar, RecyclerView rvMain) {
    this.rootView = rootView;
    this.bankAccountListAddBankMiddleButton = bankAccountListAddBankMiddleButton;
    this.layoutAction = layoutAction;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind; addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bankAccountListAddBankMiddleButton;
      Button bankAccountListAddBankMiddleButton = rootView.findViewById(id);
      if (bankAccountListAddBankMiddleButton == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned to View, so this lookup only checks that the toolbar id exists; its inner views
      // are handled by ToolbarBaseBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before rvMain is looked up, so whatever ToolbarBaseBinding.bind does with the toolbar
      // happens even when rvMain turns out to be missing.
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.rvMain;
      RecyclerView rvMain = rootView.findViewById(id);
      if (rvMain == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type throws ClassCastException here.
      return new SelectBankBinding((RelativeLayout) rootView, bankAccountListAddBankMiddleButton,
          layoutAction, binding_toolbar, rvMain);
    }
    // id holds whichever lookup failed, including toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
