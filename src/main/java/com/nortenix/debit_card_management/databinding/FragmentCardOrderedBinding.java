/*
 * Binds fragment_card_ordered. inflate builds the tree, and bind resolves ten required views in a
 * fixed order, throwing NullPointerException named after the first one that is absent, before it
 * constructs the instance. The instance keeps the RelativeLayout root, the activate button, the
 * icon, the status layout and five text views. ivLogo and viewSeparator are checked but not
 * stored.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardOrderedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnActivateCard;

  /**
   * Typed as AppCompatImageView, so the view under ivIcon must be that class or a subclass. A
   * plain ImageView there fails the implicit cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout lytCardStatus;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFooterText;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtTrackingId;

  @NonNull
  public final TextView txtVirtualCardDescription;

  /**
   * The five consecutive TextView parameters, txtDescription to txtVirtualCardDescription, must
   * come in this order. A swap still compiles and puts a view in the wrong field.
   */
  public FragmentCardOrderedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActivateCard, @NonNull ImageView ivLogo,
      @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout lytCardStatus,
      @NonNull TextView txtDescription, @NonNull TextView txtFooterText,
      @NonNull TextView txtHeading, @NonNull TextView txtTrackingId,
      @NonNull TextView txtVirtualCardDescription, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnActivateCard = btnActivateCard;
    this.ivIcon = ivIcon;
    this.lytCardStatus = lytCardStatus;
    this.txtDescription = txtDescription;
    this.txtFooterText = txtFooterText;
    this.txtHeading = txtHeading;
    this.txtTrackingId = txtTrackingId;
    this.txtVirtualCardDescription = txtVirtualCardDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardOrderedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardOrderedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_ordered, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardOrderedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried. If btnActivateCard and txtHeading are both absent, only
    // btnActivateCard is reported, because it comes first.
    missingId: {
      id = R.id.btnActivateCard;
      Button btnActivateCard = rootView.findViewById(id);
      if (btnActivateCard == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The assignment to AppCompatImageView throws ClassCastException, rather than breaking out,
      // when a view of another class sits under this ID.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lytCardStatus;
      RelativeLayout lytCardStatus = rootView.findViewById(id);
      if (lytCardStatus == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtFooterText;
      TextView txtFooterText = rootView.findViewById(id);
      if (txtFooterText == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txtTrackingId;
      TextView txtTrackingId = rootView.findViewById(id);
      if (txtTrackingId == null) {
        break missingId;
      }

      id = R.id.txtVirtualCardDescription;
      TextView txtVirtualCardDescription = rootView.findViewById(id);
      if (txtVirtualCardDescription == null) {
        break missingId;
      }

      // viewSeparator is only a presence check. A plain View lookup accepts any type, and the view
      // is not stored.
      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all ten lookups succeed.
      return new FragmentCardOrderedBinding((RelativeLayout) rootView, btnActivateCard, ivLogo,
          ivIcon, lytCardStatus, txtDescription, txtFooterText, txtHeading, txtTrackingId,
          txtVirtualCardDescription, viewSeparator);
    }
    // For example, if ivIcon is the only view absent, id stays at R.id.ivIcon and the message ends
    // in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
