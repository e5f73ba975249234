/*
 * Adapts the navigation view's item-selection callback to a HomeDrawer: each selected menu item
 * goes to the drawer, and its boolean answer tells the view whether the selection was handled.
 */
package com.nortenix.app.kotlin.home.component;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public final class HomeDrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeDrawer drawer;

    public HomeDrawerNavigationListener(HomeDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return drawer.onNavigationItemSelected(item);
    }
}
