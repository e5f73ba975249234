package com.nortenix.debit_card_management.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

/**
 * rootView and swipeLayoutCardsList are both SwipeRefreshLayout and arrive as separate arguments.
 * Nothing here requires them to be different objects.
 */
public final class FragmentCardsListBinding {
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

  /**
   * viewPagerCards and indicatorView are independent fields. Nothing in this class connects them,
   * so the indicator follows page changes only if the owner wires it.
   */
  @NonNull
  public final ViewPager2 viewPagerCards;

  @NonNull
  public final View viewSeparator2;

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
}
