/*
 * Observes LiveData of ApiResult values for the download activity; each change is handled in
 * native code from "dilates".
 */
package com.nortenix.stickers

import androidx.lifecycle.Observer

class DownloadActivityObserver(val activity: DownloadActivity) : Observer<ApiResult<MutableList<String>, Any>?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onChanged(apiResult: ApiResult<MutableList<String>, Any>?)
}
