/*
 * Binds the layout_get_help_biometric_verification layout by looking up fourteen children of a
 * LinearLayout root in a fixed order. Binding stops at the first absent child with a
 * NullPointerException naming its id. Only btnGenerateMPIN, linearLayout6 and tvOTP become public
 * fields; the other eleven lookups serve only as presence checks. The root stays private behind
 * getRoot.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutGetHelpBiometricVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final Button btnGenerateMPIN;

  /**
   * Typed as a TextView here and in bind, so the layout must declare a TextView or subclass under
   * this id; the generic findViewById result fails its assignment with ClassCastException
   * otherwise.
   */
  public final TextView linearLayout6;

  public final TextView tvOTP;

  /**
   * Of the fifteen parameters, only rootLayout, btnGenerateMPIN, linearLayout6 and tvOTP are
   * stored, and none of them is checked for null here.
   */
  public LayoutGetHelpBiometricVerificationBinding(LinearLayout rootLayout, Button btnGenerateMPIN, LinearLayout contentLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView linearLayout6, TextView fifthText, LinearLayout innerLayout, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tvOTP) {
    this.rootView = rootLayout;
    this.btnGenerateMPIN = btnGenerateMPIN;
    this.linearLayout6 = linearLayout6;
    this.tvOTP = tvOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetHelpBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetHelpBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root rather than the parent;
    // attaching happens afterwards only when asked for.
    View root = inflater.inflate(R.layout.layout_get_help_biometric_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetHelpBiometricVerificationBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss: with firstText and tvOTP both absent, the message names
      // firstText and tvOTP is never searched.
      id = R.id.btnGenerateMPIN;
      Button btnGenerateMPIN = rootView.findViewById(id);
      if (btnGenerateMPIN == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      TextView linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      // innerLayout is a LinearLayout and is checked between fifthText and sixthText, so a missing
      // innerLayout hides any later missing text views.
      id = R.id.innerLayout;
      LinearLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventhText;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighthText;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninthText;
      TextView ninthText = rootView.findViewById(id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tvOTP;
      TextView tvOTP = rootView.findViewById(id);
      if (tvOTP == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even after all
      // fourteen lookups succeed.
      return new LayoutGetHelpBiometricVerificationBinding((LinearLayout) rootView, btnGenerateMPIN,
          contentLayout, firstText, secondText, thirdText, fourthText, linearLayout6, fifthText,
          innerLayout, sixthText, seventhText, eighthText, ninthText, tvOTP);
    }
    // Reached only by a break from the block above, which leaves the failing id in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
