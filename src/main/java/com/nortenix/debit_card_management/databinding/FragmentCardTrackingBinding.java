/*
 * Binds fragment_card_tracking. bind requires btnOk, lytLoaderImage, separatorView and webView, in
 * that order, and throws for the first one that is absent. The instance keeps the RelativeLayout
 * root, btnOk and webView. The field named webView is typed FragmentContainerView, so it holds a
 * fragment container rather than a web view widget.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardTrackingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FragmentContainerView webView;

  /**
   * lytLoaderImage and separatorView are required arguments, but no field keeps them.
   */
  public FragmentCardTrackingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout lytLoaderImage, @NonNull View separatorView,
      @NonNull FragmentContainerView webView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_tracking, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lytLoaderImage;
      LinearLayout lytLoaderImage = rootView.findViewById(id);
      if (lytLoaderImage == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // The assignment to FragmentContainerView throws ClassCastException if the view under this
      // ID is any other class.
      id = R.id.webView;
      FragmentContainerView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentCardTrackingBinding((RelativeLayout) rootView, btnOk, lytLoaderImage,
          separatorView, webView);
    }
    // Names the first absent ID in the order btnOk, lytLoaderImage, separatorView, webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
