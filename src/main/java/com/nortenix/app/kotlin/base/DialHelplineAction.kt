/*
 * Opens the phone dialer prefilled with the helpline number from string resources, using the
 * activity as context.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper

class DialHelplineAction(val activity: BasePaymentActivity) : () -> Unit {
    override fun invoke() {
        Helper.openDialerWithNumber(
            activity,
            activity.getString(R.string.helpline_number)
        )
    }
}
