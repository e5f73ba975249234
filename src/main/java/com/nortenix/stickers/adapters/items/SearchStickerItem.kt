/*
 * Shows one sticker from its local category folder in a search_sticker_item cell and passes taps
 * on the image to the cell itself.
 */
package com.nortenix.stickers.adapters.items

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortenix.app.R
import com.nortenix.stickers.dao.Stickers
import com.nortenix.stickers.helpers.StickerHelper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SearchStickerItem(val sticker: Stickers) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The path passed to getImagePath is category_id, a slash, then sticker_image. No remote
        // source is tried, so a missing file leaves the placeholder showing.
        val imagePath = StickerHelper.getImagePath(viewHolder.itemView.context, "${sticker.category_id}/${sticker.sticker_image}")

        Glide
            .with(viewHolder.itemView.context)
            .asBitmap()
            .load(imagePath)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
            )
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.stickerImage)!!)

        // Forwards image taps to the cell's click listener through callOnClick, so the adapter's
        // item click handling sees them as row clicks.
        viewHolder.itemView.findViewById<ImageView>(R.id.stickerImage)!!.setOnClickListener {
            viewHolder.itemView.callOnClick()
        }
    }

    override fun getLayout(): Int {
        return R.layout.search_sticker_item
    }
}
