/*
 * Binds fragment_viewpager_debit_card, whose root is a CoordinatorLayout, and exposes two nested
 * bindings for card views instead of the raw views. bind checks ivCardCircle, then finds the
 * ivCard and ivCardVirtual views and passes each one to the matching nested binding's bind, then
 * checks lytCards. The first ID that returns null ends in a NullPointerException naming it.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentViewpagerDebitCardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutPhysicalCardBinding ivCard;

  @NonNull
  public final LayoutVisaVirtualCardBinding ivCardVirtual;

  /**
   * ivCardCircle and lytCards are required arguments with no field. The two card arguments are
   * already bindings built in bind.
   */
  public FragmentViewpagerDebitCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivCardCircle, @NonNull LayoutPhysicalCardBinding ivCard,
      @NonNull LayoutVisaVirtualCardBinding ivCardVirtual, @NonNull FrameLayout lytCards) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivCardVirtual = ivCardVirtual;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpagerDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpagerDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viewpager_debit_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpagerDebitCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCardCircle;
      ImageView ivCardCircle = rootView.findViewById(id);
      if (ivCardCircle == null) {
        break missingId;
      }

      id = R.id.ivCard;
      // The view is found as a plain View, because its only use here is to be handed to the nested
      // binding.
      View ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }
      // Nested bind runs right after the presence check and before ivCardVirtual is looked up.
      // This method does not catch anything that call throws.
      LayoutPhysicalCardBinding binding_ivCard = LayoutPhysicalCardBinding.bind(ivCard);

      id = R.id.ivCardVirtual;
      View ivCardVirtual = rootView.findViewById(id);
      if (ivCardVirtual == null) {
        break missingId;
      }
      // Same pattern for the virtual card view. Its nested bind runs before lytCards is checked.
      LayoutVisaVirtualCardBinding binding_ivCardVirtual = LayoutVisaVirtualCardBinding.bind(ivCardVirtual);

      id = R.id.lytCards;
      FrameLayout lytCards = rootView.findViewById(id);
      if (lytCards == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new FragmentViewpagerDebitCardBinding((CoordinatorLayout) rootView, ivCardCircle,
          binding_ivCard, binding_ivCardVirtual, lytCards);
    }
    // For example, if only lytCards is absent, both nested binds have already run and the message
    // ends in id/lytCards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
