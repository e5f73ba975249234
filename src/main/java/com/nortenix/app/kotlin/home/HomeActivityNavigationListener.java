package com.nortenix.app.kotlin.home;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * No static block here; the library must be loaded by another class first, or selection throws
 * UnsatisfiedLinkError.
 */
public final class HomeActivityNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeActivityNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return HomeActivity.setupViewPagerLambda20(activity, item);
    }
}
