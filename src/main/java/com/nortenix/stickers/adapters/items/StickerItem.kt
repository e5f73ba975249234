/*
 * Shows one locally stored sticker, decoded as a bitmap, in a sticker_item cell, and routes taps
 * on the image to the cell's own click listener.
 */
package com.nortenix.stickers.adapters.items

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.nortenix.app.R
import com.nortenix.stickers.dao.Stickers
import com.nortenix.stickers.helpers.StickerHelper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class StickerItem(val sticker: Stickers) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Loads only the local file at category_id/sticker_image under getImagePath; no remote
        // source is tried.
        val imagePath = StickerHelper.getImagePath(viewHolder.itemView.context, "${sticker.category_id}/${sticker.sticker_image}")

        // Unlike SearchStickerItem, this load skips the memory cache, so every bind decodes the
        // bitmap again from Glide's disk cache or from the file.
        Glide
            .with(viewHolder.itemView.context)
            .asBitmap()
            .load(imagePath)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            )
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.stickerImage)!!)

        // callOnClick fires the listener set on the cell, so a tap on the image counts as a tap on
        // the row.
        viewHolder.itemView.findViewById<ImageView>(R.id.stickerImage)!!.setOnClickListener {
            viewHolder.itemView.callOnClick()
        }
    }

    override fun getLayout(): Int {
        return R.layout.sticker_item
    }
}
