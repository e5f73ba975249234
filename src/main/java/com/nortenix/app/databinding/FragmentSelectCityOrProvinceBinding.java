package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentSelectCityOrProvinceBinding {
    public final EditText etSearch;
    public final TextView heading;
    /**
     * rvList is typed as the project's CustomRecyclerView, so callers get that type rather than a
     * plain RecyclerView.
     */
    public final CustomRecyclerView rvList;
    public final LinearLayout rootView;

    public FragmentSelectCityOrProvinceBinding(LinearLayout rootView, EditText etSearch, TextView heading, CustomRecyclerView rvList) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.heading = heading;
        this.rvList = rvList;
    }
}
