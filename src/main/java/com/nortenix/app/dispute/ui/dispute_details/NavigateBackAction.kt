package com.nortenix.app.dispute.ui.dispute_details

import android.content.Intent
import com.nortenix.app.kotlin.home.HomeActivity

class NavigateBackAction(private val activity: DisputeDetailsActivity) : Function0<Unit> {

    /** A screen opened from a push leads back to home; otherwise it just closes. */
    override fun invoke() {
        if (activity.isCameFromPush) {
            activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        activity.finish()
    }
}
