/*
 * Binds the fragment_quick_pay_search_contacts layout, exposing a CustomRecyclerView, a
 * ProgressBar, an empty-state LinearLayout and a TextView. bind looks up seven ids in order and
 * throws NullPointerException naming the first absent one; the view found for
 * lytConnectionInterrupted is handed to LayoutConnectionInterruptedBinding.bind.
 * emptyStatusTextView2, emptyViewImg and that nested binding must all be obtained for bind to
 * succeed, yet the constructor keeps none of them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentQuickPaySearchContactsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * ProgressBar with id loader; bind does not touch its visibility, so its starting state comes
   * from the layout.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final CustomRecyclerView rvQuickPaySearchContacts;

  /**
   * The included layout arrives as a LayoutConnectionInterruptedBinding rather than a View, but
   * this constructor does not store it.
   */
  public FragmentQuickPaySearchContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull ProgressBar loader, @NonNull LayoutConnectionInterruptedBinding lytConnectionInterrupted,
      @NonNull CustomRecyclerView rvQuickPaySearchContacts) {
    this.rootView = rootView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyView = emptyView;
    this.loader = loader;
    this.rvQuickPaySearchContacts = rvQuickPaySearchContacts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPaySearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPaySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_quick_pay_search_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPaySearchContactsBinding bind(@NonNull View rootView) {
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

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lytConnectionInterrupted;
      // Found as plain View, so any view type with this id passes this check.
      View lytConnectionInterrupted = rootView.findViewById(id);
      if (lytConnectionInterrupted == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null; anything it
      // throws propagates out of this method unchanged.
      LayoutConnectionInterruptedBinding binding_lytConnectionInterrupted = LayoutConnectionInterruptedBinding.bind(lytConnectionInterrupted);

      id = R.id.rvQuickPaySearchContacts;
      CustomRecyclerView rvQuickPaySearchContacts = rootView.findViewById(id);
      if (rvQuickPaySearchContacts == null) {
        break missingId;
      }

      // The nested binding sits between loader and the list, matching the constructor's parameter
      // order.
      return new FragmentQuickPaySearchContactsBinding((RelativeLayout) rootView,
          emptyStatusTextView1, emptyStatusTextView2, emptyView, emptyViewImg, loader,
          binding_lytConnectionInterrupted, rvQuickPaySearchContacts);
    }
    // A failure inside the nested bind never reaches here; only the breaks in this block do.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
