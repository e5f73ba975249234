/*
 * Binds fragment_bus_ticket_main: inflate creates the tree, and bind requires a divider, a
 * TabLayout and an FCViewPager by id. It then wraps the RelativeLayout root with the tab layout
 * and pager, or throws a NullPointerException naming the first id absent.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentBusTicketMainBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout, since bind casts to it without checking.
     */
    public final RelativeLayout rootView;
    public final TabLayout tabLayout;
    public final FCViewPager viewPager;

    public FragmentBusTicketMainBinding(RelativeLayout rootView, View divider,
            TabLayout tabLayout, FCViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusTicketMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusTicketMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes its layout params from parent but is added to it only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_bus_ticket_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusTicketMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The divider is typed as a plain View, so whatever class it is passes; only a missing
            // id fails.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            FCViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentBusTicketMainBinding((RelativeLayout) rootView, divider, tabLayout,
                viewPager);
        }
        // Example: a tree with no tabLayout gives a message ending in id/tabLayout; the divider
        // was found first, so it is not mentioned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
