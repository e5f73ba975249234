/*
 * Shows the processing layout with an animated GIF loaded into imageViewProgress. Glide loads it
 * asynchronously, so the dialog can appear before the animation starts.
 */
package com.nortenix.common.dialog

import android.content.Context
import android.widget.ImageView
import co.weldania.core.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class AnimatedProgressDialog @JvmOverloads constructor(
    private val context: Context,
    layoutResId: Int = R.layout.layout_processing
) : BaseDialog(context, layoutResId) {

    override fun show() {
        val imageView: ImageView = dialog.findViewById(R.id.imageViewProgress)

        // DiskCacheStrategy.ALL caches both source and decoded data, so later shows can reuse the
        // cached GIF.
        Glide.with(context)
            .asGif()
            .load(R.raw.loader_gif) // Load the GIF directly from the raw resource
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(imageView) // Set it in an ImageView

        super.show()
    }
}
