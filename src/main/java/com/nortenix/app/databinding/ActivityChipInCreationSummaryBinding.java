/*
 * Binds the activity_chip_in_creation_summary layout, exposing btnCreateChipInRequest, five
 * TextViews, the rvInvitees RecyclerView and the RelativeLayout root. bind resolves nine ids
 * starting with chipAmtLabel, rebinds myAppBar through ToolbarBaseBinding and passes everything
 * positionally to the constructor. Any id not found stops the sequence with a NullPointerException
 * that names it. A root of another type fails the final cast.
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

public final class ActivityChipInCreationSummaryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateChipInRequest;

  @NonNull
  public final TextView chipAmountTV;

  @NonNull
  public final TextView chipDescTV;

  @NonNull
  public final TextView contributionPerPersonTV;

  @NonNull
  public final TextView contributontypeTxt;

  @NonNull
  public final RecyclerView rvInvitees;

  @NonNull
  public final TextView tvChipInType;

  /**
   * chipAmtLabel comes before btnCreateChipInRequest here and in bind's call. Six of the
   * parameters are TextView, so a misordered list compiles and crosses fields.
   */
  public ActivityChipInCreationSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chipAmtLabel, @NonNull Button btnCreateChipInRequest,
      @NonNull TextView chipAmountTV, @NonNull TextView chipDescTV,
      @NonNull TextView contributionPerPersonTV, @NonNull TextView contributontypeTxt,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull RecyclerView rvInvitees,
      @NonNull TextView tvChipInType) {
    this.rootView = rootView;
    this.btnCreateChipInRequest = btnCreateChipInRequest;
    this.chipAmountTV = chipAmountTV;
    this.chipDescTV = chipDescTV;
    this.contributionPerPersonTV = contributionPerPersonTV;
    this.contributontypeTxt = contributontypeTxt;
    this.rvInvitees = rvInvitees;
    this.tvChipInType = tvChipInType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipInCreationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipInCreationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the returned view is the layout root that bind casts;
    // attaching, if asked for, follows separately.
    View root = inflater.inflate(R.layout.activity_chip_in_creation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipInCreationSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With both chipAmtLabel and tvChipInType absent,
    // only chipAmtLabel is named, because the break happens at the first check.
    missingId: {
      id = R.id.chipAmtLabel;
      TextView chipAmtLabel = rootView.findViewById(id);
      if (chipAmtLabel == null) {
        break missingId;
      }

      id = R.id.btnCreateChipInRequest;
      Button btnCreateChipInRequest = rootView.findViewById(id);
      if (btnCreateChipInRequest == null) {
        break missingId;
      }

      id = R.id.chipAmountTV;
      TextView chipAmountTV = rootView.findViewById(id);
      if (chipAmountTV == null) {
        break missingId;
      }

      id = R.id.chipDescTV;
      TextView chipDescTV = rootView.findViewById(id);
      if (chipDescTV == null) {
        break missingId;
      }

      id = R.id.contributionPerPersonTV;
      TextView contributionPerPersonTV = rootView.findViewById(id);
      if (contributionPerPersonTV == null) {
        break missingId;
      }

      id = R.id.contributontypeTxt;
      TextView contributontypeTxt = rootView.findViewById(id);
      if (contributontypeTxt == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.rvInvitees;
      // rvInvitees is resolved as RecyclerView; a view of another class under that id fails with
      // ClassCastException at this assignment rather than the NullPointerException below.
      RecyclerView rvInvitees = rootView.findViewById(id);
      if (rvInvitees == null) {
        break missingId;
      }

      id = R.id.tvChipInType;
      TextView tvChipInType = rootView.findViewById(id);
      if (tvChipInType == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; argument positions must mirror the constructor
      // exactly.
      return new ActivityChipInCreationSummaryBinding((RelativeLayout) rootView, chipAmtLabel,
          btnCreateChipInRequest, chipAmountTV, chipDescTV, contributionPerPersonTV,
          contributontypeTxt, binding_myAppBar, rvInvitees, tvChipInType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
