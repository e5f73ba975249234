package com.nortenix.common.utils

import android.app.Activity
import android.content.Intent
import com.nortenix.app.kotlin.home.HomeActivity

object ActivityUtils {

    /**
     * Returns to the dashboard already in the stack, dropping the screens above it, hands it the
     * extras of result, and finishes this screen.
     */
    @JvmStatic
    fun clearHistoryAndLaunchDashboardWithResult(activity: Activity, result: Intent) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        result.extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun animateOverlay(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
