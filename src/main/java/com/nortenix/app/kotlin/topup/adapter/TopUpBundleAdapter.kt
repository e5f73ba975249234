/*
 * Shows a list of strings as single-choice radio rows. The chosen index is held in the adapter,
 * and each bind checks only the row at that index.
 */
package com.nortenix.app.kotlin.topup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.nortenix.app.R

class TopUpBundleAdapter(
    private val mContext: Context,
    private var mItems: List<String>,
    selected: String? = null
) :
    RecyclerView.Adapter<TopUpBundleAdapter.ViewHolder>() {

    private var mSelectedItem: Int

    init {
        // A null selected value, or one not in the list, gives -1, so nothing is checked and
        // getSelected returns null.
        mSelectedItem = selected?.let { mItems.indexOf(it) } ?: -1
    }

    override fun getItemCount(): Int = mItems.size

    fun getSelected() = mItems.getOrNull(mSelectedItem)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.mRadio.isChecked = position == mSelectedItem
        viewHolder.mRadio.text = mItems.getOrNull(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        return ViewHolder(
            layoutInflater.inflate(
                R.layout.layout_bundle_type_item,
                viewGroup,
                false
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mRadio: RadioButton = itemView.findViewById<View>(R.id.radioBundle) as RadioButton

        init {

            // Clicking the row or its radio stores that row's position and rebinds every row,
            // which unchecks the previously chosen one.
            val itemViewClickListener = View.OnClickListener {
                mSelectedItem = adapterPosition
                notifyDataSetChanged()
            }

            itemView.setOnClickListener(itemViewClickListener)
            mRadio.setOnClickListener(itemViewClickListener)
        }
    }
}
