/*
 * Observes LiveData of ApiResult values for a pack fragment; each change is handled in native code
 * from "dilates".
 */
package com.nortenix.stickers

import androidx.lifecycle.Observer

class PackFragmentObserver(val fragment: PackFragment) : Observer<ApiResult<MutableList<String>, Any>?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(apiResult: ApiResult<MutableList<String>, Any>?)
}
