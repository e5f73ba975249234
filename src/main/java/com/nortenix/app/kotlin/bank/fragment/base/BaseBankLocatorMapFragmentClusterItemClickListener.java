/*
 * Forwards map cluster item clicks to the fragment, casting each item to ATMClusterItem, so an
 * item of another type throws ClassCastException. The fragment's boolean goes back unchanged; true
 * marks the click as handled.
 */
package com.nortenix.app.kotlin.bank.fragment.base;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.nortenix.app.kotlin.bank.viewmodel.ATMClusterItem;

public final /* synthetic */ class BaseBankLocatorMapFragmentClusterItemClickListener implements ClusterManager.OnClusterItemClickListener {
    public final BaseBankLocatorMapFragment fragment;

    public /* synthetic */ BaseBankLocatorMapFragmentClusterItemClickListener(BaseBankLocatorMapFragment baseBankLocatorMapFragment) {
        this.fragment = baseBankLocatorMapFragment;
    }

    public final boolean onClusterItemClick(ClusterItem item) {
        return this.fragment.onClusterItemClick((ATMClusterItem) item);
    }
}
