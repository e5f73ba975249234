/*
 * Gives typed access to the update-CNIC form under a RelativeLayout root: a continue button, a
 * lifetime checkbox, the issue and expiry EditTexts and the TextInputLayouts around them. inflate
 * loads R.layout.activity_update_cnic and passes the root to bind. bind searches fourteen IDs in a
 * fixed order and hands the toolbar view to ToolbarBaseBinding.bind. It throws on the first ID it
 * cannot find.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Only six views besides the root are reachable through this object; the other views bind checks
 * for are not kept.
 */
public final class ActivityUpdateCnicBinding implements ViewBinding {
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

  /**
   * Wrapper layout of the expiry field; the EditText itself is cnicExpiry, so wrapper-level
   * settings and the typed text go through different references.
   */
  @NonNull
  public final TextInputLayout lytCNICExpiry;

  /**
   * Wrapper of the issue-date field whose EditText is cnicIssue; the lowercase d follows the
   * layout ID lytdateOfIssue exactly.
   */
  @NonNull
  public final TextInputLayout lytdateOfIssue;

  /**
   * Parameters follow bind's lookup order. Only seven are stored, so divider, the three plain
   * LinearLayouts, the toolbar binding and the three TextViews are dropped after construction.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateCnicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateCnicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added to the parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_update_cnic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateCnicBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched; the error path reads it to name the absent view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkCNICLifetime;
      CheckBox chkCNICLifetime = rootView.findViewById(id);
      if (chkCNICLifetime == null) {
        break missingId;
      }

      id = R.id.cnicExpiry;
      EditText cnicExpiry = rootView.findViewById(id);
      if (cnicExpiry == null) {
        break missingId;
      }

      id = R.id.cnicIssue;
      EditText cnicIssue = rootView.findViewById(id);
      if (cnicIssue == null) {
        break missingId;
      }

      id = R.id.divider;
      // Matched as a plain View, so any widget type with this ID satisfies the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lytCnicContainer;
      LinearLayout lytCnicContainer = rootView.findViewById(id);
      if (lytCnicContainer == null) {
        break missingId;
      }

      id = R.id.lytCNICExpiry;
      TextInputLayout lytCNICExpiry = rootView.findViewById(id);
      if (lytCNICExpiry == null) {
        break missingId;
      }

      id = R.id.lytCNICLifetime;
      LinearLayout lytCNICLifetime = rootView.findViewById(id);
      if (lytCNICLifetime == null) {
        break missingId;
      }

      id = R.id.lytUpdateCnic;
      LinearLayout lytUpdateCnic = rootView.findViewById(id);
      if (lytUpdateCnic == null) {
        break missingId;
      }

      id = R.id.lytdateOfIssue;
      TextInputLayout lytdateOfIssue = rootView.findViewById(id);
      if (lytdateOfIssue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view alone is passed to ToolbarBaseBinding.bind; this happens only after the
      // null check, so that call never receives null.
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      id = R.id.txtCNICExpiryHint;
      TextView txtCNICExpiryHint = rootView.findViewById(id);
      if (txtCNICExpiryHint == null) {
        break missingId;
      }

      id = R.id.txtPrevDetailsHint;
      TextView txtPrevDetailsHint = rootView.findViewById(id);
      if (txtPrevDetailsHint == null) {
        break missingId;
      }

      // Searched from rootView like every other ID, so it is found wherever it sits in the tree,
      // including inside the included toolbar.
      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = rootView.findViewById(id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a different root type throws ClassCastException even
      // when all views were found.
      return new ActivityUpdateCnicBinding((RelativeLayout) rootView, btnContinue, chkCNICLifetime,
          cnicExpiry, cnicIssue, divider, lytCnicContainer, lytCNICExpiry, lytCNICLifetime,
          lytUpdateCnic, lytdateOfIssue, binding_toolbar, txtCNICExpiryHint, txtPrevDetailsHint,
          txtToolbarTitle);
    }
    // Example: with the first thirteen views present and txtToolbarTitle absent, id still equals
    // R.id.txtToolbarTitle, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
