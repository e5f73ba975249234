/*
 * Binds fragment_cards_container: a ConstraintLayout root holding a FragmentContainerView under
 * cardsContainer. inflate builds the tree, and bind requires that single id, throwing a
 * NullPointerException naming it when absent. The binding exposes the root and the container.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardsContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Must be an androidx FragmentContainerView or subclass under cardsContainer, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FragmentContainerView cardsContainer;

  public FragmentCardsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView cardsContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_cards_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardsContainer;
      FragmentContainerView cardsContainer = rootView.findViewById(id);
      if (cardsContainer == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root element; otherwise this cast throws ClassCastException.
      return new FragmentCardsContainerBinding((ConstraintLayout) rootView, cardsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
