/*
 * Binds the activity_chip_sent_details layout and exposes sixteen of its views plus the
 * RelativeLayout root. bind checks twenty-two ids one after another and rebinds myAppBar through
 * ToolbarBaseBinding. It hands all of them positionally to the constructor, which copies the
 * exposed ones into fields. The first id not found aborts the sequence with a NullPointerException
 * naming it. A layout change that drops any of the twenty-two views, exposed as a field or not,
 * makes every bind of this layout fail.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityChipSentDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView chipDate;

  @NonNull
  public final TextView chipDetailDesc;

  @NonNull
  public final TextView chipTitle;

  @NonNull
  public final TextView collectedAmount;

  @NonNull
  public final ImageView fixedOrTimeImage;

  @NonNull
  public final TextView hoursOrGoalAmount;

  @NonNull
  public final TextView hoursOrGoalAmountTxt;

  @NonNull
  public final TextView lblCollected;

  @NonNull
  public final TextView lblContributors;

  @NonNull
  public final TextView lblInvitees;

  @NonNull
  public final RelativeLayout lytContributors;

  @NonNull
  public final TextView percentageCollected;

  @NonNull
  public final ProgressBar progressBarCompletion;

  @NonNull
  public final RecyclerView rvChipInContributors;

  @NonNull
  public final RecyclerView rvChipInInvitees;

  @NonNull
  public final TextView viewAllInvitees;

  /**
   * Twenty-three parameters, twelve of them TextView and three RelativeLayout besides the root, so
   * the call in bind must list arguments in exactly this order. A swap among same-typed ones
   * compiles and binds the wrong view to a field, for example hoursOrGoalAmount and
   * hoursOrGoalAmountTxt exchanging places.
   */
  public ActivityChipSentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellphone, @NonNull TextView chipDate, @NonNull TextView chipDetailDesc,
      @NonNull TextView chipTitle, @NonNull TextView collectedAmount,
      @NonNull ImageView fixedOrTimeImage, @NonNull TextView hoursOrGoalAmount,
      @NonNull TextView hoursOrGoalAmountTxt, @NonNull TextView lblCollected,
      @NonNull TextView lblContributors, @NonNull TextView lblInvitees,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llPhoneType,
      @NonNull RelativeLayout lytContributors, @NonNull RelativeLayout lytContribution,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull TextView percentageCollected,
      @NonNull ProgressBar progressBarCompletion, @NonNull RelativeLayout rlCollected,
      @NonNull RecyclerView rvChipInContributors, @NonNull RecyclerView rvChipInInvitees,
      @NonNull TextView viewAllInvitees) {
    this.rootView = rootView;
    this.chipDate = chipDate;
    this.chipDetailDesc = chipDetailDesc;
    this.chipTitle = chipTitle;
    this.collectedAmount = collectedAmount;
    this.fixedOrTimeImage = fixedOrTimeImage;
    this.hoursOrGoalAmount = hoursOrGoalAmount;
    this.hoursOrGoalAmountTxt = hoursOrGoalAmountTxt;
    this.lblCollected = lblCollected;
    this.lblContributors = lblContributors;
    this.lblInvitees = lblInvitees;
    this.lytContributors = lytContributors;
    this.percentageCollected = percentageCollected;
    this.progressBarCompletion = progressBarCompletion;
    this.rvChipInContributors = rvChipInContributors;
    this.rvChipInInvitees = rvChipInInvitees;
    this.viewAllInvitees = viewAllInvitees;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChipSentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, same bind path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChipSentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is this layout's root rather than the
    // parent. bind depends on that both to find the ids beneath it and to cast it.
    View root = inflater.inflate(R.layout.activity_chip_sent_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChipSentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every findViewById so that a break leaves the failing id behind. With
    // twenty-two checks, only the first missing one in this sequence is ever reported.
    missingId: {
      id = R.id.cellphone;
      TextView cellphone = rootView.findViewById(id);
      if (cellphone == null) {
        break missingId;
      }

      id = R.id.chipDate;
      TextView chipDate = rootView.findViewById(id);
      if (chipDate == null) {
        break missingId;
      }

      id = R.id.chipDetailDesc;
      TextView chipDetailDesc = rootView.findViewById(id);
      if (chipDetailDesc == null) {
        break missingId;
      }

      id = R.id.chipTitle;
      TextView chipTitle = rootView.findViewById(id);
      if (chipTitle == null) {
        break missingId;
      }

      id = R.id.collectedAmount;
      TextView collectedAmount = rootView.findViewById(id);
      if (collectedAmount == null) {
        break missingId;
      }

      id = R.id.fixedOrTimeImage;
      // An ImageView is expected under fixedOrTimeImage; a different view class there causes a
      // ClassCastException at assignment, not a break.
      ImageView fixedOrTimeImage = rootView.findViewById(id);
      if (fixedOrTimeImage == null) {
        break missingId;
      }

      id = R.id.hoursOrGoalAmount;
      TextView hoursOrGoalAmount = rootView.findViewById(id);
      if (hoursOrGoalAmount == null) {
        break missingId;
      }

      id = R.id.hoursOrGoalAmountTxt;
      TextView hoursOrGoalAmountTxt = rootView.findViewById(id);
      if (hoursOrGoalAmountTxt == null) {
        break missingId;
      }

      id = R.id.lblCollected;
      TextView lblCollected = rootView.findViewById(id);
      if (lblCollected == null) {
        break missingId;
      }

      id = R.id.lblContributors;
      TextView lblContributors = rootView.findViewById(id);
      if (lblContributors == null) {
        break missingId;
      }

      id = R.id.lblInvitees;
      TextView lblInvitees = rootView.findViewById(id);
      if (lblInvitees == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llPhoneType;
      LinearLayout llPhoneType = rootView.findViewById(id);
      if (llPhoneType == null) {
        break missingId;
      }

      id = R.id.lytContributors;
      RelativeLayout lytContributors = rootView.findViewById(id);
      if (lytContributors == null) {
        break missingId;
      }

      // lytContribution and lytContributors are distinct ids looked up separately, and both must
      // be present.
      id = R.id.lytContribution;
      RelativeLayout lytContribution = rootView.findViewById(id);
      if (lytContribution == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so the nested binding always
      // receives a real view.
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.percentageCollected;
      TextView percentageCollected = rootView.findViewById(id);
      if (percentageCollected == null) {
        break missingId;
      }

      id = R.id.progressBarCompletion;
      // progressBarCompletion must be a ProgressBar, and the two RecyclerView lookups below must
      // find RecyclerView instances, or assignment throws.
      ProgressBar progressBarCompletion = rootView.findViewById(id);
      if (progressBarCompletion == null) {
        break missingId;
      }

      id = R.id.rlCollected;
      RelativeLayout rlCollected = rootView.findViewById(id);
      if (rlCollected == null) {
        break missingId;
      }

      id = R.id.rvChipInContributors;
      RecyclerView rvChipInContributors = rootView.findViewById(id);
      if (rvChipInContributors == null) {
        break missingId;
      }

      id = R.id.rvChipInInvitees;
      RecyclerView rvChipInInvitees = rootView.findViewById(id);
      if (rvChipInInvitees == null) {
        break missingId;
      }

      id = R.id.viewAllInvitees;
      TextView viewAllInvitees = rootView.findViewById(id);
      if (viewAllInvitees == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast to RelativeLayout is the last
      // check.
      return new ActivityChipSentDetailsBinding((RelativeLayout) rootView, cellphone, chipDate,
          chipDetailDesc, chipTitle, collectedAmount, fixedOrTimeImage, hoursOrGoalAmount,
          hoursOrGoalAmountTxt, lblCollected, lblContributors, lblInvitees, llDate, llPhoneType,
          lytContributors, lytContribution, binding_myAppBar, percentageCollected,
          progressBarCompletion, rlCollected, rvChipInContributors, rvChipInInvitees,
          viewAllInvitees);
    }
    // For example, a layout without viewAllInvitees passes twenty-one checks and breaks at the
    // last one, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
