package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Binds the card details step: continue button, name on card, sub-heading and a card-type radio
 * group.
 */
public final class FragmentCardDetailsEnablePaymentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView nameOnCard;

  /**
   * Read the choice with getCheckedRadioButtonId, which returns -1 when no option is checked.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subHeading;

  public FragmentCardDetailsEnablePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView imageMaestro,
      @NonNull TextView tvHeading, @NonNull TextView nameOnCard,
      @NonNull RadioGroup radioGroup, @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.nameOnCard = nameOnCard;
    this.radioGroup = radioGroup;
    this.subHeading = subHeading;
  }
}
