/*
 * Wraps the item_bot_social_media layout, whose root is a single ImageView. There are no child ids
 * to check, so bind cannot fail on a missing view; it only casts the view it is given, and that
 * view must therefore be the ImageView root.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemBotSocialMediaBinding implements ViewBinding {
  public final ImageView rootView;

  public ItemBotSocialMediaBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bot_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotSocialMediaBinding bind(@NonNull View rootView) {
    // Passing a view of any other type, or a parent that merely contains the ImageView, throws
    // ClassCastException here; bind checks nothing else.
    return new ItemBotSocialMediaBinding((ImageView) rootView);
  }
}
