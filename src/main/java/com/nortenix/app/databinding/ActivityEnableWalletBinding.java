/*
 * Binds the activity_enable_wallet layout under a RelativeLayout root. It exposes lytLoading, the
 * toolbar as a ToolbarBaseRegisterBinding in myAppBar, and navHostFragment, a
 * FragmentContainerView. bind resolves the three ids in that order and fails with a
 * NullPointerException naming the first one missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

public final class ActivityEnableWalletBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytLoading;

  /**
   * Holds the nested binding built from the myAppBar view, so the toolbar's own views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final ToolbarBaseRegisterBinding myAppBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityEnableWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytLoading, @NonNull ToolbarBaseRegisterBinding myAppBar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.lytLoading = lytLoading;
    this.myAppBar = myAppBar;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_enable_wallet, parent, false);
    // attachToParent true needs a non-null parent, since addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytLoading;
      LinearLayout lytLoading = rootView.findViewById(id);
      if (lytLoading == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      // Created only after the null check; this same instance ends up in the myAppBar field.
      ToolbarBaseRegisterBinding binding_myAppBar = ToolbarBaseRegisterBinding.bind(myAppBar);

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ActivityEnableWalletBinding((RelativeLayout) rootView, lytLoading,
          binding_myAppBar, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
