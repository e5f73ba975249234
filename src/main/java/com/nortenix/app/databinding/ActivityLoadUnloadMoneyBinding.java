/*
 * Binds the activity_load_unload_money layout under a RelativeLayout root. bind resolves sixteen
 * ids in a fixed order, wraps myAppBar in ToolbarBaseBinding and passes all of them positionally
 * to the constructor. The constructor keeps as public fields the amount input, bank account views,
 * next button, container layouts, and the error and remaining-balance texts. The first id not
 * found ends the sequence with a NullPointerException naming it, so all sixteen views must stay in
 * the layout for bind to succeed.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Holds the load/unload money screen views. The linearLayoutTxtAmount, myAppBar, navbarTv,
 * txtNortenixAmount, txtPinBalance and viewDottedLine arguments are not stored.
 */
public final class ActivityLoadUnloadMoneyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the CurrencyInput widget, so bind fails with ClassCastException if the amountEditText
   * id holds any other class.
   */
  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final TextView bankAccountNumber;

  @NonNull
  public final ImageView bankImg;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final Button loadUnloadNextBtn;

  @NonNull
  public final RelativeLayout lytAmountContainer;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final RelativeLayout rlSelectedLinkedAccount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRemainingBalance;

  /**
   * There are seventeen parameters, seven of them TextView, so the call in bind must match this
   * order exactly. Swapping same-typed neighbours such as tvError and tvRemainingBalance compiles
   * and crosses the fields.
   */
  public ActivityLoadUnloadMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull TextView bankAccountNumber,
      @NonNull ImageView bankImg, @NonNull TextView bankName,
      @NonNull LinearLayout linearLayoutTxtAmount, @NonNull Button loadUnloadNextBtn,
      @NonNull RelativeLayout lytAmountContainer, @NonNull LinearLayout lytContent,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull TextView navbarTv,
      @NonNull RelativeLayout rlSelectedLinkedAccount, @NonNull TextView tvError,
      @NonNull TextView tvRemainingBalance, @NonNull TextView txtNortenixAmount,
      @NonNull TextView txtPinBalance, @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.bankAccountNumber = bankAccountNumber;
    this.bankImg = bankImg;
    this.bankName = bankName;
    this.loadUnloadNextBtn = loadUnloadNextBtn;
    this.lytAmountContainer = lytAmountContainer;
    this.lytContent = lytContent;
    this.rlSelectedLinkedAccount = rlSelectedLinkedAccount;
    this.tvError = tvError;
    this.tvRemainingBalance = tvRemainingBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadUnloadMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadUnloadMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value equal to the inflated root, not the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_load_unload_money, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadUnloadMoneyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the sixteen lookups, so after a break it names the first
    // view missing in this order. For example, with amountEditText present but bankAccountNumber
    // absent, the message names bankAccountNumber and no later id is checked.
    missingId: {
      id = R.id.amountEditText;
      CurrencyInput amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.bankAccountNumber;
      TextView bankAccountNumber = rootView.findViewById(id);
      if (bankAccountNumber == null) {
        break missingId;
      }

      id = R.id.bankImg;
      ImageView bankImg = rootView.findViewById(id);
      if (bankImg == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.linearLayoutTxtAmount;
      LinearLayout linearLayoutTxtAmount = rootView.findViewById(id);
      if (linearLayoutTxtAmount == null) {
        break missingId;
      }

      id = R.id.loadUnloadNextBtn;
      Button loadUnloadNextBtn = rootView.findViewById(id);
      if (loadUnloadNextBtn == null) {
        break missingId;
      }

      id = R.id.lytAmountContainer;
      RelativeLayout lytAmountContainer = rootView.findViewById(id);
      if (lytAmountContainer == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check, so ToolbarBaseBinding.bind never
      // receives null from here.
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.navbarTv;
      TextView navbarTv = rootView.findViewById(id);
      if (navbarTv == null) {
        break missingId;
      }

      id = R.id.rlSelectedLinkedAccount;
      RelativeLayout rlSelectedLinkedAccount = rootView.findViewById(id);
      if (rlSelectedLinkedAccount == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalance;
      TextView tvRemainingBalance = rootView.findViewById(id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      id = R.id.txtNortenixAmount;
      TextView txtNortenixAmount = rootView.findViewById(id);
      if (txtNortenixAmount == null) {
        break missingId;
      }

      id = R.id.txtPinBalance;
      TextView txtPinBalance = rootView.findViewById(id);
      if (txtPinBalance == null) {
        break missingId;
      }

      id = R.id.viewDottedLine;
      // Accepted as any View, so only the absence of viewDottedLine can fail this step.
      View viewDottedLine = rootView.findViewById(id);
      if (viewDottedLine == null) {
        break missingId;
      }

      // Runs once all sixteen lookups succeed. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the NullPointerException below.
      return new ActivityLoadUnloadMoneyBinding((RelativeLayout) rootView, amountEditText,
          bankAccountNumber, bankImg, bankName, linearLayoutTxtAmount, loadUnloadNextBtn,
          lytAmountContainer, lytContent, binding_myAppBar, navbarTv, rlSelectedLinkedAccount,
          tvError, tvRemainingBalance, txtNortenixAmount, txtPinBalance, viewDottedLine);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
