package com.nortenix.app.dispute.ui.newdispute

import android.app.Activity
import kotlin.jvm.functions.Function0

class NavigateBackAction(private val activity: NewDisputeMainActivity) : Function0<Unit> {
    override fun invoke() {
        // With an empty back stack this sets RESULT_OK and finishes. Otherwise it defers to the activity's
        // back handling.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.onBackPressed()
        }
    }
}
