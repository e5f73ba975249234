/*
 * Observes LiveData of ApiResult values for the sticker list fragment; each change is handled in
 * native code from "dilates".
 */
package com.nortenix.stickers

import androidx.lifecycle.Observer

class StickerListFragmentObserver(val fragment: StickerListFragment) : Observer<ApiResult<MutableList<String>, Any>?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(apiResult: ApiResult<MutableList<String>, Any>?)
}
