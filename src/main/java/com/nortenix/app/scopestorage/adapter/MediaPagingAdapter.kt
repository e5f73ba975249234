package com.nortenix.app.scopestorage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.scopestorage.model.ScopeMedia

/**
 * The picker's grid of images or videos: one square thumbnail per media item, in as many columns as
 * setColumnNumber gives; a tap hands the item to onClick.
 */
class MediaPagingAdapter(private val onClick: (ScopeMedia) -> Unit) :
    PagedListAdapter<ScopeMedia, MediaPagingAdapter.MediaViewHolder>(ScopeMedia.DiffCallback) {

    private var itemSize = 0

    /** Each cell takes an equal share of the screen's width. */
    fun setColumnNumber(context: Context, columns: Int) {
        itemSize = context.resources.displayMetrics.widthPixels / columns
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scope_media, parent, false)
        if (itemSize > 0) view.layoutParams.width = itemSize
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // A placeholder (not loaded yet) shows an empty cell.
        val media = getItem(position)
        holder.image.setImageDrawable(null)
        holder.itemView.setOnClickListener(null)
        media ?: return
        Glide.with(holder.image).load(media.contentUri).centerCrop().into(holder.image)
        holder.itemView.setOnClickListener { onClick(media) }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.scope_media_image)
    }
}
