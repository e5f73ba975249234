/*
 * Reports expiry-type radio changes to the activity, passing true only when the checked id equals
 * its byDateId.
 */
package com.nortenix.app.kotlin.chip

import android.widget.RadioGroup

class ChipInCreationExpiryActivityCheckedChangeListener(@JvmField val activity: ChipInCreationExpiryActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.onExpiryTypeChanged(checkedId == activity.byDateId)
    }
}
