/*
 * Binds the tab layout's title view to a field. inflate creates the view tree, and bind checks
 * that the title exists before wrapping the LinearLayout root.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * A top-up tab's custom view: its title.
 */
public final class TopCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabTitle;

  /**
   * Private, so instances come only through bind, which ensures tabTitle is non-null.
   */
  private TopCustomTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params here. When attachToParent is true, the view is added
    // by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.top_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCustomTabBinding bind(@NonNull View rootView) {
    TextView tabTitle = rootView.findViewById(R.id.tabTitle);
    if (tabTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tabTitle));
    }
    return new TopCustomTabBinding((LinearLayout) rootView, tabTitle);
  }
}
