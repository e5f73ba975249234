/*
 * Checks that the layout_connection_interrupted layout contains emptyViewImg, tvDescription and
 * tvTitle, then wraps its LinearLayout root. bind uses nested null checks instead of a labeled
 * block. The constructor keeps only the root, so the three children are presence checks that a
 * caller reaches again through getRoot.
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

public final class LayoutConnectionInterruptedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutConnectionInterruptedBinding(LinearLayout rootView, ImageView emptyViewImg, TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
  }

  public static LayoutConnectionInterruptedBinding bind(View view) {
    // i is set to the next id before that id is searched, so whichever lookup stops the chain
    // leaves its own id in i for the message.
    int i;
    ImageView imageView = (ImageView)view.findViewById(R.id.emptyViewImg);
    if (imageView != null) {
      i = R.id.tvDescription;
      TextView descriptionView = (TextView)view.findViewById(R.id.tvDescription);
      if (descriptionView != null) {
        i = R.id.tvTitle;
        TextView titleView = (TextView)view.findViewById(R.id.tvTitle);
        // If tvTitle is missing, i already holds tvTitle and control falls out of both ifs to the
        // throw.
        if (titleView != null)
          return new LayoutConnectionInterruptedBinding((LinearLayout)view, imageView, descriptionView, titleView); 
      } 
    } else {
      // The else covers only the first lookup: with emptyViewImg absent, i becomes that id and the
      // description and title are never searched.
      i = R.id.emptyViewImg;
    } 
    // Reached for each of the three misses: from the else branch, or by falling through an inner
    // if whose view was null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind gets the layout root, then attaches it to
    // parent by hand if asked.
    View root = inflater.inflate(R.layout.layout_connection_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
