/*
 * Binds the fragment_top_up_main layout: a TabLayout and a ViewPager under a LinearLayout root.
 * bind checks three IDs, starting with lytRvAuthenticators.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;

public final class FragmentTopUpMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * tabLayout and viewPager are separate fields; connecting the tabs to the pager is up to the
     * code holding the binding.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * lytRvAuthenticators arrives as an argument and is not kept; the fields hold only the root,
     * the tab layout and the pager.
     */
    public FragmentTopUpMainBinding(LinearLayout rootView, LinearLayout lytRvAuthenticators, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_up_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is checked first, so a missing lytRvAuthenticators is reported even when the
            // tab layout and the pager are both present.
            id = R.id.lytRvAuthenticators;
            LinearLayout lytRvAuthenticators = rootView.findViewById(id);
            if (lytRvAuthenticators == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // This return is reached only after all three lookups have returned non-null views.
            return new FragmentTopUpMainBinding((LinearLayout) rootView, lytRvAuthenticators,
                tabLayout, viewPager);
        }
        // id holds whichever of the three IDs failed; if all three are missing, the message names
        // lytRvAuthenticators.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
