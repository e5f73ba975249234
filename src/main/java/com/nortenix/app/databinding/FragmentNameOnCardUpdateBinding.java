package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class FragmentNameOnCardUpdateBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView nameOnCard;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subHeading;

  /**
   * Only rootView, btnContinue, nameOnCard, radioGroup and subHeading become fields. ivBack and
   * nortenixMc are not reachable from this binding.
   */
  public FragmentNameOnCardUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView ivBack,
      @NonNull TextView nortenixMc, @NonNull TextView nameOnCard,
      @NonNull RadioGroup radioGroup, @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.nameOnCard = nameOnCard;
    this.radioGroup = radioGroup;
    this.subHeading = subHeading;
  }
}
