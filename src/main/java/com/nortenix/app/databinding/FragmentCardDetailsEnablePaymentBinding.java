/*
 * Binds fragment_card_details_enable_payment: a RelativeLayout root with an AppCompatButton, an
 * ImageView, three TextViews and a RadioGroup. inflate builds the tree, and bind looks up six ids,
 * btnContinue first and subHeading last. It builds the binding when all resolve and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardDetailsEnablePaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind needs an AppCompatButton or subclass under btnContinue.
   */
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView nameOnCard;

  /**
   * A RadioGroup reference; bind looks up none of its children by id, so any child views are
   * reached through the group itself.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView subHeading;

  /**
   * The parameter order is btnContinue, imageMaestro, tvHeading, nameOnCard, radioGroup,
   * subHeading, the same order in which bind searches.
   */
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailsEnablePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailsEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching is the next step and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_card_details_enable_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailsEnablePaymentBinding bind(@NonNull View rootView) {
    int id;
    // For example, with btnContinue, imageMaestro and tvHeading found but nameOnCard missing, id
    // equals R.id.nameOnCard at the break and that name appears in the message.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageMaestro;
      ImageView imageMaestro = rootView.findViewById(id);
      if (imageMaestro == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.nameOnCard;
      TextView nameOnCard = rootView.findViewById(id);
      if (nameOnCard == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.subHeading;
      TextView subHeading = rootView.findViewById(id);
      if (subHeading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new FragmentCardDetailsEnablePaymentBinding((RelativeLayout) rootView, btnContinue,
          imageMaestro, tvHeading, nameOnCard, radioGroup, subHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
