/*
 * Any click on the bound view makes the activity show all of the user's requests.
 */
package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInMainActivitySecondClickListener(@JvmField val activity: ChipInMainActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.showAllMyRequests()
    }
}
