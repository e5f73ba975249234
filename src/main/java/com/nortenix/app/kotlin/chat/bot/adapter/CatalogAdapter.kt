/*
 * Binds each NestedCatalogItem to a row inflated from the single layout given to the constructor.
 * The one picked item is kept in adapter state, so the selection lasts only as long as this
 * adapter.
 */
package com.nortenix.app.kotlin.chat.bot.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedCatalogItem

/**
 * The cards of a bot catalog (shown two to a row): thumbnail, name and description of each item,
 * in the row layout the catalog item names. A tapped card is the one picked (highlighted), handed
 * to [onPick].
 */
class CatalogAdapter(
    private val items: List<NestedCatalogItem>,
    @LayoutRes private val layout: Int,
    private val onPick: (NestedCatalogItem) -> Unit = {}
) : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {

    // Compared by identity, so only the same instance is highlighted, not an equal copy.
    private var picked: NestedCatalogItem? = null

    class CatalogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.imgCatalogThumbnail)
        val title: TextView = view.findViewById(R.id.txtCatalogTitle)
        val description: TextView = view.findViewById(R.id.txtCatalogDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CatalogViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.text
        holder.description.text = item.description
        // A null or empty description hides its view so the row closes up.
        holder.description.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Uses the thumbnail URL when present, otherwise the header image URL.
        ImageLoader.loadUrlToImageViewSimple(holder.itemView.context, item.thumbnailUrl ?: item.headerImageUrl, holder.thumbnail)
        holder.itemView.setBackgroundColor(if (item === picked) Color.parseColor("#3323ce7e") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            picked = item
            onPick(item)
            // Rebinding every row clears the old highlight and draws the new one. The callback has
            // already run before the rows redraw.
            notifyDataSetChanged()
        }
    }
}
