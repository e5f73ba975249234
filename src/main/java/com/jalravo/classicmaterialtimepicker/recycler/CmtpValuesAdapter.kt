/*
 * Each row is a CmtpValueView bound to one string from items. The click listener is attached once
 * per holder and reads the holder's position at click time, so recycled rows report their current
 * index.
 */
package com.jalravo.classicmaterialtimepicker.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists the values of one date field; a tap hands the tapped position to onItemClick.
 */
internal open class CmtpValuesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<String> = emptyList()
  var onItemClick: ((Int) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder = ValueViewHolder(CmtpValueView(parent.context))
    holder.view.setOnClickListener {
      val position = holder.adapterPosition
      // NO_POSITION occurs when the row is no longer in the adapter. Such clicks are dropped.
      if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(position)
    }
    return holder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ValueViewHolder).view.bind(items[position], null)
  }

  override fun getItemCount(): Int = items.size
}

internal class ValueViewHolder(val view: CmtpValueView) : RecyclerView.ViewHolder(view)
