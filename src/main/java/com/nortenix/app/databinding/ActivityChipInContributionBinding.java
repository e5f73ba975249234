/*
 * Wraps the activity_chip_in_contribution layout and exposes its RelativeLayout root and the
 * btnChipInNext Button. bind looks up btnChipInNext, edtAddInvitee, lytContainer, myAppBar and
 * rvChipInInvitees in that order and needs all five. The first absent id ends the lookup and is
 * reported by resource name in a NullPointerException. The myAppBar view is rebound through
 * ToolbarBaseBinding before the constructor runs.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityChipInContributionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnChipInNext;

  /**
   * Parameter order matches the positional call at the end of bind. rootView and lytContainer are
   * both RelativeLayout, so swapping them in that call would still compile while putting each view
   * in the other's slot.
   */
  public ActivityChipInContributionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChipInNext, @NonNull TextView edtAddInvitee,
      @NonNull RelativeLayout lytContainer, @NonNull ToolbarBaseBinding myAppBar,
      @NonNull RecyclerView rvChipInInvitees) {
    this.rootView = rootView;
    this.btnChipInNext = btnChipInNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipInContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipInContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result equal to the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_chip_in_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipInContributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChipInNext;
      Button btnChipInNext = rootView.findViewById(id);
      if (btnChipInNext == null) {
        break missingId;
      }

      id = R.id.edtAddInvitee;
      // edtAddInvitee is looked up as a TextView, so any TextView subclass under this id satisfies
      // the check.
      TextView edtAddInvitee = rootView.findViewById(id);
      if (edtAddInvitee == null) {
        break missingId;
      }

      id = R.id.lytContainer;
      RelativeLayout lytContainer = rootView.findViewById(id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.rvChipInInvitees;
      RecyclerView rvChipInInvitees = rootView.findViewById(id);
      if (rvChipInInvitees == null) {
        break missingId;
      }

      // A wrong root type raises ClassCastException here rather than the NullPointerException used
      // for missing ids.
      return new ActivityChipInContributionBinding((RelativeLayout) rootView, btnChipInNext,
          edtAddInvitee, lytContainer, binding_myAppBar, rvChipInInvitees);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
