/*
 * Binds fragment_container_activate_card, a RelativeLayout holding one FragmentContainerView under
 * navHostFragmentActivateCard. bind only checks that the container exists and throws
 * NullPointerException with its resource name if it does not. The instance keeps just the root.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentContainerActivateCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The container argument must be non-null, but no field stores it.
   */
  public FragmentContainerActivateCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerActivateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerActivateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container_activate_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerActivateCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navHostFragmentActivateCard;
      // There is only one lookup, so on the error path id is always navHostFragmentActivateCard.
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentContainerActivateCardBinding((RelativeLayout) rootView,
          fragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
