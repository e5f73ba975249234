/*
 * Binds the fragment_name_on_card_update layout, with typed fields for a continue button, a
 * RadioGroup and two TextViews. Both inflate overloads finish in bind, which resolves six ids in
 * order, throws NullPointerException naming the first missing one, and casts the root to
 * RelativeLayout only once all six exist.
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

public final class FragmentNameOnCardUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView nameOnCard;

  /**
   * Only the group is bound; any buttons inside it are reached through the group, for example via
   * getCheckedRadioButtonId.
   */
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameOnCardUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameOnCardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view the RelativeLayout root
    // that bind casts.
    View root = inflater.inflate(R.layout.fragment_name_on_card_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameOnCardUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // The id looked up is cardImage although the local is named ivBack, so a failure message
      // names cardImage.
      id = R.id.cardImage;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Likewise the local nortenixMc holds the view with id heading, and the error text uses
      // heading.
      id = R.id.heading;
      TextView nortenixMc = rootView.findViewById(id);
      if (nortenixMc == null) {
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

      // Argument order must follow the constructor: the ImageView third, then the TextViews
      // nortenixMc and nameOnCard, radioGroup, and subHeading; the TextViews share a type, so a
      // swap would compile.
      return new FragmentNameOnCardUpdateBinding((RelativeLayout) rootView, btnContinue, ivBack,
          nortenixMc, nameOnCard, radioGroup, subHeading);
    }
    // Reached only by a break, with id set to the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
