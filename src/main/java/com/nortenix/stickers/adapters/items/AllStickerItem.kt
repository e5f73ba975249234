/*
 * Binds one sticker category as a list row, showing its title, a strip of preview images and one
 * of three action buttons chosen from its download state. Previews load from the category's local
 * folder once the category is stored, and otherwise from the remote preview base. The download and
 * remove buttons record their choice in actionType and then fire the row's own click, so whoever
 * handles row clicks reads actionType to tell the actions apart. bind resets actionType to OTHERS
 * afterwards. The show and hide methods act on the view kept from the last bind.
 */
package com.nortenix.stickers.adapters.items

import com.nortenix.common.api.ServiceGenerator
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.nortenix.app.R
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerDownloadHelper
import com.nortenix.stickers.helpers.StickerHelper
import com.nortenix.stickers.models.CategoryResponse
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class AllStickerItem(var category: CategoryResponse) : Item<ViewHolder>() {

    /**
     * Tells the row click handler which button caused the click; OTHERS means a plain tap on the
     * row.
     */
    enum class ActionType {
        DOWNLOAD,
        REMOVE,
        OTHERS
    }

    var actionType: ActionType = ActionType.OTHERS
    /**
     * Set on each bind. Until then, hideAll, showDownload and showDownloading do nothing, because
     * they reach the buttons through this nullable field.
     */
    var itemView: View? = null

    /** Download state kept on the row by DownloadActivity.updateMessageUI. */
    var stickerSize = 0
    var isDownloaded = false
    var isFirstDownloaded = false

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.categoryTitle)!!.text =
            category.categoryTitle

        itemView = viewHolder.itemView

        // actionType is set before callOnClick, since the row listener reads it during that call.
        viewHolder.itemView.findViewById<Button>(R.id.buttonDownload)!!.setOnClickListener {
            actionType = ActionType.DOWNLOAD
            viewHolder.itemView.callOnClick()
        }

        viewHolder.itemView.findViewById<Button>(R.id.buttonRemove)!!.setOnClickListener {
            actionType = ActionType.REMOVE
            viewHolder.itemView.callOnClick()
        }

        // sticker previews in stickersList
        val margin: Int = viewHolder.itemView.context.resources!!.getDimension(co.weldania.core.R.dimen._3sdp).toInt()
        val size: Int = viewHolder.itemView.context.resources!!.getDimension(co.weldania.core.R.dimen._50sdp).toInt()
        // Width 0 with weight 1 gives every preview an equal share of the strip's width; this one
        // params object is shared by all previews.
        val lp = LinearLayout.LayoutParams(0, size, 1f)
        lp.setMargins(margin, margin, margin, margin)

        // A recycled row view still holds the previous category's previews, so the strip is
        // emptied before it is refilled.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.stickersList)!!.removeAllViews()

        // categoryId must be non-null here or the !! throws. Both branches end with a slash, so
        // for a stored category 7 a sticker loads from getImagePath(context, "7"), then "/", then
        // its file name.
        val folderPath: String = if (!StickersStorageManager.categoryExists(category.categoryId!!)) {
            ServiceGenerator.host("https://stickers.nortenix.com/images/preview/")
        } else {
            StickerHelper.getImagePath(viewHolder.itemView.context, category.categoryId.toString()).toString() + "/"
        }

        // A null stickers list leaves the strip empty; otherwise one ImageView is added per
        // sticker, in list order.
        category.stickers?.forEach {
            val imageView = ImageView(viewHolder.itemView.context)
            imageView.layoutParams = lp
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setBackgroundResource(R.drawable.rectangle_border)
            imageView.setPadding(margin, margin, margin, margin)
            viewHolder.itemView.findViewById<LinearLayout>(R.id.stickersList)!!.addView(imageView)

            Glide.with(viewHolder.itemView.context)
                .load("$folderPath${it.stickerImage}")
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }

        // show the button matching the download state
        if (category.categoryId?.let { StickerDownloadHelper.downloadQueue.containsKey(it) } == true) {
            // A category in the download queue shows the downloading button even when its folder
            // exists, because the queue check runs first.
            showDownloading()
        } else if (!StickersStorageManager.categoryExists(category.categoryId!!)) {
            showDownload()
        } else {
            hideAll()
            // A stored category that is not queued keeps only the remove button visible.
            this.itemView?.findViewById<Button>(R.id.buttonRemove)?.visibility = View.VISIBLE
        }
        // Cleared on every bind, so a value left by an earlier button press does not carry over to
        // the next row click.
        actionType = ActionType.OTHERS
    }

    /**
     * Hides all three action buttons; each show method calls this first, so exactly one button
     * ends up visible.
     */
    fun hideAll() {
        this.itemView?.findViewById<Button>(R.id.buttonDownload)?.visibility = View.GONE
        this.itemView?.findViewById<Button>(R.id.buttonDownloading)?.visibility = View.GONE
        this.itemView?.findViewById<Button>(R.id.buttonRemove)?.visibility = View.GONE
    }

    fun showDownload() {
        hideAll()
        this.itemView?.findViewById<Button>(R.id.buttonDownload)?.visibility = View.VISIBLE
    }

    fun showDownloading() {
        hideAll()
        this.itemView?.findViewById<Button>(R.id.buttonDownloading)?.visibility = View.VISIBLE
    }


    override fun getLayout(): Int {
        return R.layout.download_item_new
    }
}
