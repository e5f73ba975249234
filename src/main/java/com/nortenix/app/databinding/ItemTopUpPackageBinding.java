/*
 * Binds the item_top_up_package layout under a LinearLayout root and exposes its pkgImg image and
 * tvTitle text. bind requires contentLayout, pkgImg and tvTitle, in that order, and throws a
 * NullPointerException naming the first one missing. The constructor receives all three children
 * but stores only the root, pkgImg and tvTitle.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemTopUpPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView pkgImg;

  public final TextView tvTitle;

  /**
   * contentLayout has no field, so after binding it can be reached only by searching from getRoot.
   */
  public ItemTopUpPackageBinding(LinearLayout rootLayout, LinearLayout contentLayout, ImageView pkgImg, TextView tvTitle) {
    this.rootView = rootLayout;
    this.pkgImg = pkgImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself; attaching to parent,
    // when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.item_top_up_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUpPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is checked first, so a layout without it fails here even though the binding
      // offers no field for it.
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pkgImg;
      ImageView pkgImg = rootView.findViewById(id);
      if (pkgImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ItemTopUpPackageBinding((LinearLayout) rootView, contentLayout, pkgImg, tvTitle);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
