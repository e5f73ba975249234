/*
 * Binds one sticker image from a Stickers record into a sticker_item cell. The image comes from
 * the category's local folder when the category is stored, and otherwise from the remote preview
 * base through ServiceGenerator.host.
 */
package com.nortenix.stickers.adapters.items

import com.nortenix.common.api.ServiceGenerator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.nortenix.app.R
import com.nortenix.stickers.dao.Stickers
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerHelper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PackItem(val stickers: Stickers) : Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {

        // Neither branch ends with a slash because the load adds one. For a stored category 12,
        // the load uses getImagePath(context, "12"), then "/", then sticker_image.
        val folderPath: String = if (StickersStorageManager.categoryExists(stickers.category_id.toLong())) {
            StickerHelper.getImagePath(viewHolder.itemView.context, stickers.category_id.toString()).toString()
        } else {
            ServiceGenerator.host("https://stickers.nortenix.com/images/preview")
        }

        // Uses AUTOMATIC disk caching and a cross-fade, the same options AllStickerItem uses for
        // its previews.
        Glide.with(viewHolder.itemView.context)
            .load("$folderPath/${stickers.sticker_image}")
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.itemView.findViewById<ImageView>(R.id.stickerImage)!!)

    }

    override fun getLayout(): Int {
        return R.layout.sticker_item
    }
}
