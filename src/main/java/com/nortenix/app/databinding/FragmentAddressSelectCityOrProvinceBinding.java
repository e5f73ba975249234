/*
 * Binds fragment_address_select_city_or_province, whose LinearLayout root holds a search EditText,
 * a heading TextView and a CustomRecyclerView list. inflate builds the tree, and bind requires all
 * three ids (etSearch, heading and rvList). It throws a NullPointerException that names the first
 * one absent. Every view bind finds is kept in a field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentAddressSelectCityOrProvinceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView heading;

  /**
   * Requires the app's CustomRecyclerView under rvList. A stock RecyclerView there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView rvList;

  public FragmentAddressSelectCityOrProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull TextView heading, @NonNull CustomRecyclerView rvList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.heading = heading;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectCityOrProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSelectCityOrProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_select_city_or_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectCityOrProvinceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.rvList;
      CustomRecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast needs a LinearLayout
      // root element.
      return new FragmentAddressSelectCityOrProvinceBinding((LinearLayout) rootView, etSearch,
          heading, rvList);
    }
    // Names the failed id for the message. For example, with etSearch present and heading absent,
    // the message names heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
