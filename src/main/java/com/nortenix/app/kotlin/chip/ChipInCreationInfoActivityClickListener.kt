/*
 * Any click on the view this is set on advances the info screen through onNext.
 */
package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInCreationInfoActivityClickListener(@JvmField val activity: ChipInCreationInfoActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.onNext()
    }
}
