/*
 * A spinner adapter for carrier names in which row 0 is a placeholder: its string shows as a hint
 * with no image, while every other row shows the name in title case beside a circular image
 * fetched by that name. getView and getDropDownView both build their rows through getCustomView,
 * which inflates a new row on each call and does not reuse convertView. getDropDownView then sizes
 * the image and margins of that row for the open list.
 */
package com.nortenix.app.kotlin.authentication.register.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import java.util.Locale
import com.nortenix.common.api.ServiceGenerator

class GSMAdapter(context: Context, carrierModelArrayList: List<String>) :
    ArrayAdapter<String>(context, R.layout.item_gsm, R.id.tvGsmName, carrierModelArrayList) {

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val gsm: String? = getItem(position)

        val v: View = LayoutInflater.from(context)
            .inflate(
                R.layout.item_gsm,
                parent,
                false
            )
        val ivGSMImage = v.findViewById<ImageView>(R.id.gsmImageView)
        val tvGsmName = v.findViewById<TextView>(R.id.tvGsmName)

        // Position 0 is the prompt row: clearing the text lets the item string show as a hint, and
        // the carrier image is hidden.
        if (position == 0) {
            tvGsmName.text = ""
            tvGsmName.hint = gsm
            ivGSMImage.visibility = View.GONE
        } else {
            // Each space-separated word is lowercased, then its first letter is capitalised, so
            // "TURK CELL" becomes "Turk Cell". A null item leaves the text null.
            tvGsmName.text = gsm
                ?.split(" ")
                ?.map { it.lowercase(Locale.US).capitalize() }
                ?.joinToString(" ")

            // The raw item string, not the title-cased one, is passed as the key and is also put
            // into the image file name.
            ImageLoader.loadCircularImage(
                gsm,
                ServiceGenerator.host("https://attachments.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/$gsm.png"),
                ivGSMImage
            )

            ivGSMImage.visibility = View.VISIBLE
        }

        return v
    }

    override fun getDropDownView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        val customView: View = getCustomView(position, convertView, parent)
        val tvCity = customView.findViewById<TextView>(R.id.tvGsmName)
        val flIcon = customView.findViewById<ImageView>(R.id.gsmImageView)
        // In the open list the placeholder has no icon, so the text takes the full width with only
        // a start margin of _10sdp.
        if (position == 0) {
            flIcon.visibility = View.GONE
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = context.resources.getDimension(R.dimen._10sdp).toInt()
            tvCity.layoutParams = layoutParams
        } else {
            flIcon.visibility = View.VISIBLE
            // Other rows get a square icon, _30sdp on each side, with the same _10sdp start
            // margin.
            val dimensions = context.resources.getDimension(R.dimen._30sdp).toInt()
            val layoutParams =
                LinearLayout.LayoutParams(dimensions, dimensions)
            layoutParams.marginStart = context.resources.getDimension(R.dimen._10sdp).toInt()
            flIcon.layoutParams = layoutParams
        }
        return customView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

}
