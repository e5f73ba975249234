/*
 * Reads the helpline number from resources and hands it to the dialer helper; used by the
 * blocked-account dialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper

class HelplineDialAction(private val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        val helpLineNumber = activity.getString(R.string.helpline_number)
        Helper.openDialerWithNumber(activity, helpLineNumber)
    }
}
