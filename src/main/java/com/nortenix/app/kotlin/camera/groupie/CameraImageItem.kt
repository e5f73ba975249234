/*
 * Shows one image thumbnail as a Groupie list item and outlines the item whose adapter position
 * equals a value shared by all items. bind reads that value each time, so moving the outline needs
 * the shared position set and the items rebound.
 */
package com.nortenix.app.kotlin.camera.groupie

import android.widget.ImageView
import android.widget.LinearLayout
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CameraImageItem(val imageUrl: String) :
    Item<ViewHolder>() {
    companion object {
        /**
         * Starts at 0, so position 0 is outlined first; null matches no position.
         */
        var currentPosition: Int? = 0
    }

    override fun getLayout(): Int {
        return R.layout.item_selected_images_custom
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.imageView).invalidate()
        ImageLoader.loadCenterCroppedImage(viewHolder.itemView.context,
                imageUrl,
                viewHolder.itemView.findViewById(R.id.imageView),
                viewHolder.itemView.resources.getDimension(R.dimen._4sdp).toInt())
        // Highlight the item at the current position
        if (currentPosition == position) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.rootLyt)
                .background = viewHolder.itemView.resources.getDrawable(R.drawable.current_image)
        } else {
            // Cleared on every other bind because a recycled view may still carry the outline.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.rootLyt).background = null
        }
    }
}
