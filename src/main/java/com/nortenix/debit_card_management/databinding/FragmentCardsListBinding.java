/*
 * Binds fragment_cards_list, whose root is a SwipeRefreshLayout. Unlike most bindings here, it
 * keeps every view it looks up. inflate builds the tree. bind resolves seven IDs in order and
 * breaks out at the first null to throw NullPointerException with that ID's resource name;
 * otherwise the constructor stores each one. The pager's page indicator is an IndicatorView from
 * the com.zhpan.indicator library.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nortenix.app.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentCardsListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final FragmentContainerView cardsContainerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final LinearLayout relativeTop;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutCardsList;

  @NonNull
  public final ViewPager2 viewPagerCards;

  @NonNull
  public final View viewSeparator2;

  /**
   * Every argument is stored, so each view bind verified is reachable through a field.
   */
  public FragmentCardsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FragmentContainerView cardsContainerView, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivLoader, @NonNull LinearLayout relativeTop,
      @NonNull SwipeRefreshLayout swipeLayoutCardsList, @NonNull ViewPager2 viewPagerCards,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.cardsContainerView = cardsContainerView;
    this.indicatorView = indicatorView;
    this.ivLoader = ivLoader;
    this.relativeTop = relativeTop;
    this.swipeLayoutCardsList = swipeLayoutCardsList;
    this.viewPagerCards = viewPagerCards;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cards_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cardsContainerView to viewSeparator2, and the first absent one is reported.
    missingId: {
      id = R.id.cardsContainerView;
      FragmentContainerView cardsContainerView = rootView.findViewById(id);
      if (cardsContainerView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivLoader;
      ImageView ivLoader = rootView.findViewById(id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      LinearLayout relativeTop = rootView.findViewById(id);
      if (relativeTop == null) {
        break missingId;
      }

      // This is looked up separately from rootView. View.findViewById also checks the view it is
      // called on, so if the root itself carries this ID, both fields refer to the same object.
      id = R.id.swipeLayoutCardsList;
      SwipeRefreshLayout swipeLayoutCardsList = rootView.findViewById(id);
      if (swipeLayoutCardsList == null) {
        break missingId;
      }

      id = R.id.viewPagerCards;
      ViewPager2 viewPagerCards = rootView.findViewById(id);
      if (viewPagerCards == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The cast requires a SwipeRefreshLayout root; any other root type throws ClassCastException
      // after all seven lookups pass.
      return new FragmentCardsListBinding((SwipeRefreshLayout) rootView, cardsContainerView,
          indicatorView, ivLoader, relativeTop, swipeLayoutCardsList, viewPagerCards,
          viewSeparator2);
    }
    // For example, if only indicatorView is absent, the message ends in id/indicatorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
