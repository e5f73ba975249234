/*
 * Loads an image URL through Glide as a center-cropped bitmap sized 100 pixels and posts it to
 * LiveData. When the load throws, it posts a bitmap drawn from the placeholder text instead.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortenix.app.common.ImageLoader
import com.nortenix.common.activity.BaseDialogActivity

class ChatHelperGetBitmapFormUrl1(
    private val activityContext: BaseDialogActivity,
    private val url: String?,
    private val result: MutableLiveData<Bitmap>,
    private val placeholderText: String?
) {
    fun invoke() {
        // submit().get() blocks the calling thread until the load ends, and runCatching turns any
        // thrown failure into a failed Result.
        activityContext.runCatching {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().override(100).centerCrop())
                .submit()
                .get()
        }.let {
            // Exactly one of the two checks holds, so each call posts a single value, and
            // postValue works from any thread.
            if (it.isSuccess) {
                result.postValue(it.getOrThrow())
            }
            // Fall back to a text drawable when the image can't be loaded
            if (it.exceptionOrNull() != null) {
                result.postValue(ChatHelper.drawableToBitmap(ImageLoader.getTextDrawable(placeholderText, false)))
            }
        }
    }
}
