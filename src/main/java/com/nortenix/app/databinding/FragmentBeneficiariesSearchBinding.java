/*
 * Binds fragment_beneficiaries_search: a RelativeLayout root holding a plain View under
 * beneficiarySearchViewPlaceholder, a ProgressBar and an androidx RecyclerView. inflate builds the
 * tree, and bind requires the three ids in that order. It throws a NullPointerException naming the
 * first absent one. The binding keeps the root, the progress bar and the list.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentBeneficiariesSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the androidx RecyclerView, so any RecyclerView subclass placed under rvBeneficiaries
   * is accepted.
   */
  @NonNull
  public final RecyclerView rvBeneficiaries;

  public FragmentBeneficiariesSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull View beneficiarySearchViewPlaceholder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBeneficiaries) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvBeneficiaries = rvBeneficiaries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiariesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiariesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when passed, only supplies layout params. With attachToParent true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_beneficiaries_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeneficiariesSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beneficiarySearchViewPlaceholder;
      // Looked up as a plain View, so any view type satisfies this check; only its presence
      // matters.
      View beneficiarySearchViewPlaceholder = rootView.findViewById(id);
      if (beneficiarySearchViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBeneficiaries;
      RecyclerView rvBeneficiaries = rootView.findViewById(id);
      if (rvBeneficiaries == null) {
        break missingId;
      }

      return new FragmentBeneficiariesSearchBinding((RelativeLayout) rootView,
          beneficiarySearchViewPlaceholder, progressBar, rvBeneficiaries);
    }
    // Reached only after a break. The message ends with the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
