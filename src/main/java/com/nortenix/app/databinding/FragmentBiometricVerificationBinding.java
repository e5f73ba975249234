/*
 * Binds fragment_biometric_verification, a RelativeLayout root with a Button, a LinearLayout, an
 * included layout under lytBiometricVerification and a ScrollView. inflate builds the tree, and
 * bind checks the four ids in order. The included view is passed to
 * LayoutGetHelpBiometricVerificationBinding.bind, so the outer binding holds a nested binding
 * instead of a raw view. Any id not found ends bind with a NullPointerException naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentBiometricVerificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNearByATM;

  /**
   * A nested binding, not a View; the views inside the included layout are reached through that
   * binding.
   */
  @NonNull
  public final LayoutGetHelpBiometricVerificationBinding lytBiometricVerification;

  public FragmentBiometricVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNearByATM, @NonNull LinearLayout lytBiometricErrorView,
      @NonNull LayoutGetHelpBiometricVerificationBinding lytBiometricVerification,
      @NonNull ScrollView svLytMain) {
    this.rootView = rootView;
    this.btnNearByATM = btnNearByATM;
    this.lytBiometricVerification = lytBiometricVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_biometric_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNearByATM;
      Button btnNearByATM = rootView.findViewById(id);
      if (btnNearByATM == null) {
        break missingId;
      }

      id = R.id.lytBiometricErrorView;
      LinearLayout lytBiometricErrorView = rootView.findViewById(id);
      if (lytBiometricErrorView == null) {
        break missingId;
      }

      id = R.id.lytBiometricVerification;
      // Fetched as a plain View first, so the null check here covers the included root before the
      // nested bind runs.
      View lytBiometricVerification = rootView.findViewById(id);
      if (lytBiometricVerification == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind. Anything that call throws propagates out of
      // this bind unchanged, since no handler surrounds it.
      LayoutGetHelpBiometricVerificationBinding binding_lytBiometricVerification = LayoutGetHelpBiometricVerificationBinding.bind(lytBiometricVerification);

      id = R.id.svLytMain;
      ScrollView svLytMain = rootView.findViewById(id);
      if (svLytMain == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw included view.
      return new FragmentBiometricVerificationBinding((RelativeLayout) rootView, btnNearByATM,
          lytBiometricErrorView, binding_lytBiometricVerification, svLytMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
