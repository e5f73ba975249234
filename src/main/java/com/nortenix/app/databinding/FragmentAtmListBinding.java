/*
 * Binds fragment_atm_list, whose RelativeLayout root holds a CustomRecyclerView, a TextView under
 * tvEmptyList and a ProgressBar. inflate creates the tree, and bind checks the three ids in the
 * order listRecyclerView, tvEmptyList, progress. The first one absent raises a
 * NullPointerException naming it. Otherwise the binding keeps the root, the list and the progress
 * bar.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentAtmListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView listRecyclerView;

  @NonNull
  public final ProgressBar progress;

  public FragmentAtmListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView listRecyclerView, @NonNull TextView tvEmptyList,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAtmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_atm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtmListBinding bind(@NonNull View rootView) {
    int id;
    // tvEmptyList is checked before progress, so a layout missing both reports tvEmptyList.
    missingId: {
      id = R.id.listRecyclerView;
      CustomRecyclerView listRecyclerView = rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = rootView.findViewById(id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so the RelativeLayout cast is the last thing that
      // can fail.
      return new FragmentAtmListBinding((RelativeLayout) rootView, listRecyclerView, tvEmptyList,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
