/*
 * Binds the layout_fragment_new_dispute_service_category layout, a RelativeLayout root that
 * contains a ProgressBar and a RecyclerView, both required. inflate creates the tree and delegates
 * to bind. bind looks up the two children in that order and throws a NullPointerException naming
 * the first one absent. The binding only holds these references and sets no visibility or adapter
 * itself.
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

public final class LayoutFragmentNewDisputeServiceCategoryBinding implements ViewBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rootView;

  public LayoutFragmentNewDisputeServiceCategoryBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentNewDisputeServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentNewDisputeServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root, which bind casts; adding it
    // to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_new_dispute_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentNewDisputeServiceCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With progressBar missing, bind throws at once and recyclerView is never looked up, so only
      // the first absent id is ever reported.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new LayoutFragmentNewDisputeServiceCategoryBinding((RelativeLayout) rootView,
          progressBar, recyclerView);
    }
    // id still holds whichever lookup failed, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
