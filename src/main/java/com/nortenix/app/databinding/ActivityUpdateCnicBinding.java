package com.nortenix.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the CNIC update form views. All fields are final and annotated non-null, so none change
 * after construction.
 */
public final class ActivityUpdateCnicBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CheckBox chkCNICLifetime;

  @NonNull
  public final EditText cnicExpiry;

  @NonNull
  public final EditText cnicIssue;

  @NonNull
  public final TextInputLayout lytCNICExpiry;

  @NonNull
  public final TextInputLayout lytdateOfIssue;

  /**
   * Argument order matters here. cnicExpiry and cnicIssue are both EditText, and lytCNICExpiry and
   * lytdateOfIssue are both TextInputLayout. A swapped call compiles yet wires the expiry field to
   * the issue input.
   */
  public ActivityUpdateCnicBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull CheckBox chkCNICLifetime,
      @NonNull EditText cnicExpiry, @NonNull EditText cnicIssue, @NonNull View divider,
      @NonNull LinearLayout lytCnicContainer, @NonNull TextInputLayout lytCNICExpiry,
      @NonNull LinearLayout lytCNICLifetime, @NonNull LinearLayout lytUpdateCnic,
      @NonNull TextInputLayout lytdateOfIssue, @NonNull ToolbarBaseBinding toolbar,
      @NonNull TextView txtCNICExpiryHint, @NonNull TextView txtPrevDetailsHint,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkCNICLifetime = chkCNICLifetime;
    this.cnicExpiry = cnicExpiry;
    this.cnicIssue = cnicIssue;
    this.lytCNICExpiry = lytCNICExpiry;
    this.lytdateOfIssue = lytdateOfIssue;
  }
}
