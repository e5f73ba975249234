/*
 * Binds the empty_view_top_up layout, whose root must be a LinearLayout. inflate builds the tree
 * and calls bind. bind requires emptyStatusTextView1, emptyStatusTextView2, emptyView and
 * emptyViewImg under that root and throws a NullPointerException naming the first one absent.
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

public final class EmptyViewTopUpBinding implements ViewBinding {
  /**
   * Private, unlike the other field; outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed. bind takes it from the emptyView id lookup, and the constructor
   * stores it as passed.
   */
  @NonNull
  public final LinearLayout emptyView;

  public EmptyViewTopUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_top_up, parent, false);
    // attachToParent true requires a non-null parent. With false, the caller attaches getRoot()
    // itself later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewTopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStatusTextView1;
      TextView emptyStatusTextView1 = rootView.findViewById(id);
      if (emptyStatusTextView1 == null) {
        break missingId;
      }

      id = R.id.emptyStatusTextView2;
      TextView emptyStatusTextView2 = rootView.findViewById(id);
      if (emptyStatusTextView2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewImg;
      ImageView emptyViewImg = rootView.findViewById(id);
      if (emptyViewImg == null) {
        break missingId;
      }

      return new EmptyViewTopUpBinding((LinearLayout) rootView, emptyStatusTextView1,
          emptyStatusTextView2, emptyView, emptyViewImg);
    }
    // Reached only via a break, when id still holds the failed lookup. For example, an absent
    // emptyViewImg gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
