/*
 * Wraps the selected_seat_text layout, whose root is a single TextView. Callers can inflate it, or
 * wrap an existing view, and read the text view through rootView or getRoot.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class SelectedSeatTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SelectedSeatTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedSeatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedSeatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_seat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedSeatTextBinding bind(@NonNull View rootView) {
    // The root is only cast, since a TextView holds no child views to look up; a root of another
    // class throws ClassCastException.
    return new SelectedSeatTextBinding((TextView) rootView);
  }
}
