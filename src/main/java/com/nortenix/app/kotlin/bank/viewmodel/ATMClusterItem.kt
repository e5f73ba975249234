/*
 * Wraps a map position with a title, a snippet and an optional bank code so the maps clustering
 * library can group the markers.
 */
package com.nortenix.app.kotlin.bank.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ATMClusterItem : ClusterItem {
    private var mPosition: LatLng
    private var mTitle = ""
    private var mSnippet = ""
    var bankCode:String? = null
    /**
     * This short form leaves the title and snippet as empty strings, so getTitle and getSnippet
     * never return null.
     */
    constructor(lat: Double, lng: Double) {
        mPosition = LatLng(lat, lng)
    }

    constructor(lat: Double, lng: Double, title: String, snippet: String) {
        mPosition = LatLng(lat, lng)
        mTitle = title
        mSnippet = snippet
    }

    override fun getPosition(): LatLng {
        return mPosition
    }

    override fun getTitle(): String? {
        return mTitle
    }

    override fun getSnippet(): String? {
        return mSnippet
    }



}
