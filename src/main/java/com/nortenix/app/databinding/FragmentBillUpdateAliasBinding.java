/*
 * Binds fragment_bill_update_alias to typed fields on a RelativeLayout root. inflate builds the
 * tree from that layout and calls bind, which looks up eleven ids in order, from
 * cardSubscribedBiller to txtMerchantNortenixId. It constructs the binding only when all are
 * found. The fields expose the save and unsubscribe buttons, the alias EditText with its
 * TextInputLayout, an ImageView and several text views, all final and set once. A missing id makes
 * bind throw a NullPointerException naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentBillUpdateAliasBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * btnSave is a MaterialButton, while btnUnsubscribe is a plain Button. bind's assignments demand
   * those types or subclasses under each id.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Button btnUnsubscribe;

  @NonNull
  public final EditText etAlias;

  /**
   * Wraps the alias input. It is held separately from etAlias so that both the wrapper and the
   * EditText are reachable.
   */
  @NonNull
  public final TextInputLayout lytTextInput;

  @NonNull
  public final TextView txtConsumerName;

  @NonNull
  public final TextView txtConsumerNumber;

  /**
   * An ImageView despite the txt prefix, so the layout must place an ImageView under
   * txtHeaderLogo.
   */
  @NonNull
  public final ImageView txtHeaderLogo;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtMerchantNortenixId;

  /**
   * The first parameter after the root is the CardView. This matches bind, which looks up
   * cardSubscribedBiller before any button.
   */
  public FragmentBillUpdateAliasBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardSubscribedBiller, @NonNull MaterialButton btnSave,
      @NonNull Button btnUnsubscribe, @NonNull EditText etAlias,
      @NonNull LinearLayout lytHeader, @NonNull TextInputLayout lytTextInput,
      @NonNull TextView txtConsumerName, @NonNull TextView txtConsumerNumber,
      @NonNull ImageView txtHeaderLogo, @NonNull TextView txtMerchantName,
      @NonNull TextView txtMerchantNortenixId) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnUnsubscribe = btnUnsubscribe;
    this.etAlias = etAlias;
    this.lytTextInput = lytTextInput;
    this.txtConsumerName = txtConsumerName;
    this.txtConsumerNumber = txtConsumerNumber;
    this.txtHeaderLogo = txtHeaderLogo;
    this.txtMerchantName = txtMerchantName;
    this.txtMerchantNortenixId = txtMerchantNortenixId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillUpdateAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillUpdateAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. The addView below attaches the root
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_update_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillUpdateAliasBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in order. For example, with cardSubscribedBiller through etAlias present
    // and lytHeader absent, the break leaves id at R.id.lytHeader.
    missingId: {
      id = R.id.cardSubscribedBiller;
      // The card must be an androidx CardView or subclass.
      CardView cardSubscribedBiller = rootView.findViewById(id);
      if (cardSubscribedBiller == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUnsubscribe;
      Button btnUnsubscribe = rootView.findViewById(id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = R.id.etAlias;
      EditText etAlias = rootView.findViewById(id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      // lytHeader must be a LinearLayout and is required, so the layout cannot drop it.
      LinearLayout lytHeader = rootView.findViewById(id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.lytTextInput;
      TextInputLayout lytTextInput = rootView.findViewById(id);
      if (lytTextInput == null) {
        break missingId;
      }

      id = R.id.txtConsumerName;
      TextView txtConsumerName = rootView.findViewById(id);
      if (txtConsumerName == null) {
        break missingId;
      }

      id = R.id.txtConsumerNumber;
      TextView txtConsumerNumber = rootView.findViewById(id);
      if (txtConsumerNumber == null) {
        break missingId;
      }

      id = R.id.txtHeaderLogo;
      ImageView txtHeaderLogo = rootView.findViewById(id);
      if (txtHeaderLogo == null) {
        break missingId;
      }

      id = R.id.txtMerchantName;
      TextView txtMerchantName = rootView.findViewById(id);
      if (txtMerchantName == null) {
        break missingId;
      }

      id = R.id.txtMerchantNortenixId;
      TextView txtMerchantNortenixId = rootView.findViewById(id);
      if (txtMerchantNortenixId == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root element.
      return new FragmentBillUpdateAliasBinding((RelativeLayout) rootView, cardSubscribedBiller,
          btnSave, btnUnsubscribe, etAlias, lytHeader, lytTextInput, txtConsumerName,
          txtConsumerNumber, txtHeaderLogo, txtMerchantName, txtMerchantNortenixId);
    }
    // Turns the leftover id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
