package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the alias-edit screen for a subscribed biller, with save and unsubscribe actions and the
 * biller's header details.
 */
public final class FragmentBillUpdateAliasBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * btnSave is a MaterialButton and btnUnsubscribe a plain Button, so styling methods differ
   * between them.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Button btnUnsubscribe;

  @NonNull
  public final EditText etAlias;

  /**
   * Set validation errors on this layout rather than on etAlias so the message shows under the
   * field.
   */
  @NonNull
  public final TextInputLayout lytTextInput;

  @NonNull
  public final TextView txtConsumerName;

  @NonNull
  public final TextView txtConsumerNumber;

  /**
   * This is an ImageView despite the txt prefix.
   */
  @NonNull
  public final ImageView txtHeaderLogo;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtMerchantNortenixId;

  /**
   * Several TextViews follow one another here; argument order must match the names, since a swap
   * still compiles.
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
}
