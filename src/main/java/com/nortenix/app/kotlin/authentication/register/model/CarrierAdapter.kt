/*
 * Supplies the rows of a carrier spinner from a list of CarrierModel. getView, for the closed
 * spinner, and getDropDownView, for each list entry, both build their row through getCustomView,
 * which fills in the carrier name and logo. The two overrides then differ only in how they lay out
 * the logo. The row at position 0 has its logo hidden. Every other row gets a square logo of
 * _18sdp, with an end margin of _22sdp in the closed view and no margin in the drop-down.
 */
package com.nortenix.app.kotlin.authentication.register.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R

/**
 * This is the adapter to handle the spinner for carrier
 */
class CarrierAdapter(context: Context, carrierModelArrayList: ArrayList<CarrierModel>) :
    ArrayAdapter<CarrierModel>(context, R.layout.item_carrier_row, R.id.carrier_name, carrierModelArrayList) {

    /**
     * Inflates a new item_carrier_row on every call and ignores convertView, so the visibility and
     * layout params that the callers set always start from the layout's defaults. A null item, or
     * a carrierImage of 0, leaves that view's text or image as the layout defines it.
     */
    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val carrierModel = getItem(position)
        val listItem = LayoutInflater.from(context).inflate(R.layout.item_carrier_row, parent, false)
        val dataNameTv = listItem.findViewById<TextView>(R.id.carrier_name)
        val dataIv = listItem.findViewById<ImageView>(R.id.carrier_image)
        if (dataNameTv != null) {
            if (carrierModel != null) {
                dataNameTv.text = carrierModel.carrierName
            }
        }
        if (dataIv != null) {
            if (carrierModel != null) {
                if (carrierModel.carrierImage != 0) {
                    dataIv.setImageResource(carrierModel.carrierImage)
                }
            }
        }
        return listItem
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getCustomView(position, convertView, parent)
        val logo = view.findViewById<ImageView>(R.id.carrier_image)
        // Position 0 is always shown without a logo, whatever image its model holds.
        if (position == 0) {
            logo.visibility = View.GONE
        } else {
            logo.visibility = View.VISIBLE
            // getDimension returns pixels as a float, and toInt truncates it; for example, 18.7
            // becomes 18.
            val size = context.resources.getDimension(R.dimen._18sdp)
            val layoutParam = LinearLayout.LayoutParams(size.toInt(), size.toInt())
            layoutParam.marginEnd = 0
            logo.layoutParams = layoutParam
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getCustomView(position, convertView, parent)
        val logo = view.findViewById<ImageView>(R.id.carrier_image)
        if (position == 0) {
            logo.visibility = View.GONE
        } else {
            logo.visibility = View.VISIBLE
            val size = context.resources.getDimension(R.dimen._18sdp)
            val layoutParam = LinearLayout.LayoutParams(size.toInt(), size.toInt())
            // Only the closed spinner view reserves this end margin after the logo.
            layoutParam.marginEnd = context.resources.getDimension(R.dimen._22sdp).toInt()
            logo.layoutParams = layoutParam
        }
        return view
    }
}
