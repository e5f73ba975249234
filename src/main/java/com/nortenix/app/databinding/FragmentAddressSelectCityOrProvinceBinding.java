package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the search box, heading and list for picking a city or a province.
 */
public final class FragmentAddressSelectCityOrProvinceBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView heading;

  @NonNull
  public final CustomRecyclerView rvList;

  /**
   * EditText extends TextView, so an EditText passed as heading would compile; keep the argument
   * order matching the names.
   */
  public FragmentAddressSelectCityOrProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull TextView heading, @NonNull CustomRecyclerView rvList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.heading = heading;
    this.rvList = rvList;
  }
}
