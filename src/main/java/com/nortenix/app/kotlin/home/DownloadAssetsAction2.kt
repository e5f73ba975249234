package com.nortenix.app.kotlin.home

/**
 * Storage may not be written: the updates are fetched but only logged.
 */
class DownloadAssetsAction2(@JvmField val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        DownloadAssetsAction1.fetchUpdates(activity).observe(activity, HomeActivityDownloadAssetsObserver2.INSTANCE)
    }
}
