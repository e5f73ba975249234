/*
 * Binds the topup_choose_provider_item layout, a RelativeLayout root with a logo ImageView and a
 * TextView. bind requires mobileLogo and then mobileText and throws a NullPointerException naming
 * the first absent id. The root is private and returned by getRoot.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class TopupChooseProviderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  public final ImageView mobileLogo;

  public final TextView mobileText;

  /**
   * The rootLayout argument is stored as the private rootView, and nothing is null-checked here.
   */
  public TopupChooseProviderItemBinding(RelativeLayout rootLayout, ImageView mobileLogo, TextView mobileText) {
    this.rootView = rootLayout;
    this.mobileLogo = mobileLogo;
    this.mobileText = mobileText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupChooseProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupChooseProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the item root for bind; addView follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.topup_choose_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupChooseProviderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mobileLogo is checked first, so with both views missing only mobileLogo is reported.
      id = R.id.mobileLogo;
      ImageView mobileLogo = rootView.findViewById(id);
      if (mobileLogo == null) {
        break missingId;
      }

      id = R.id.mobileText;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TopupChooseProviderItemBinding((RelativeLayout) rootView, mobileLogo, mobileText);
    }
    // Reached only by a break, with id still holding the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
