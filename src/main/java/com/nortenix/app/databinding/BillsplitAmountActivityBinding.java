package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Views of the bill split amount screen. amountEditText is typed as CurrencyInput rather than
 * EditText, so code reading it depends on that widget type.
 */
public final class BillsplitAmountActivityBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final EditText billSplitAmountNoteEdittext;

  @NonNull
  public final TextView billSplitAmountSubTitle;

  @NonNull
  public final RelativeLayout lytAmountContainer;

  @NonNull
  public final TextInputLayout lytBillSplitNote;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView txtMinMax;

  /**
   * Five TextView arguments are spread through this list: billSplitAmountSubTitle, txtTitle,
   * tvError, txtMax and txtMinMax. Their order does not follow the field order, so each call must
   * match these exact positions. A swap compiles silently.
   */
  public BillsplitAmountActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull EditText billSplitAmountNoteEdittext,
      @NonNull TextView billSplitAmountSubTitle, @NonNull RelativeLayout lytAmountContainer,
      @NonNull TextInputLayout lytBillSplitNote, @NonNull LinearLayout lytContent,
      @NonNull ToolbarBaseBinding toolbar, @NonNull Button nextButton,
      @NonNull TextView txtTitle, @NonNull ImageView imgBack, @NonNull TextView tvError,
      @NonNull TextView txtMax, @NonNull TextView txtMinMax) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.billSplitAmountNoteEdittext = billSplitAmountNoteEdittext;
    this.billSplitAmountSubTitle = billSplitAmountSubTitle;
    this.lytAmountContainer = lytAmountContainer;
    this.lytBillSplitNote = lytBillSplitNote;
    this.lytContent = lytContent;
    this.nextButton = nextButton;
    this.tvError = tvError;
    this.txtMinMax = txtMinMax;
  }
}
