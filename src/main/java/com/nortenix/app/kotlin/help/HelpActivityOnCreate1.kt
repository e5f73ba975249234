/*
 * Forwards the toolbar's right-text tap to the activity's openUrl with the submit-a-problem URL
 * string.
 */
package com.nortenix.app.kotlin.help

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class HelpActivityOnCreate1(private val activity:HelpActivity) : DefaultToolbar.RightTextClickDelegate {
    override fun onRightTextClick() {
            activity.openUrl(activity.getString(R.string.url_submit_problem))
    }

}
