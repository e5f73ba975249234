package com.nortenix.app.kotlin.chip

import android.widget.RadioGroup

class ChipInCreationExpiryActivityCheckedChangeListener(@JvmField val activity: ChipInCreationExpiryActivity) :
    RadioGroup.OnCheckedChangeListener {

    external override fun onCheckedChanged(group: RadioGroup, checkedId: Int)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
