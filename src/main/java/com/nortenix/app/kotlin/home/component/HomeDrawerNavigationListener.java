package com.nortenix.app.kotlin.home.component;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public final class HomeDrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeDrawer drawer;

    public HomeDrawerNavigationListener(HomeDrawer drawer) {
        this.drawer = drawer;
    }

    /**
     * Implemented natively; this class loads no library itself, so one must already be loaded
     * before selection.
     */
    @Override
    public final native boolean onNavigationItemSelected(MenuItem item);
}
