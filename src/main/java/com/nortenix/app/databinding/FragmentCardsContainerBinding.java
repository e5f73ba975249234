package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binds a ConstraintLayout root holding one fragment container.
 */
public final class FragmentCardsContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Child fragments are placed here by the fragment manager using this view's id.
   */
  @NonNull
  public final FragmentContainerView cardsContainer;

  public FragmentCardsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView cardsContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
  }
}
