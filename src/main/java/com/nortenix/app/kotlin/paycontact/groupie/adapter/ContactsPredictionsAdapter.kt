/*
 * Backs an autocomplete dropdown with a caller-supplied list of mixed items, not with
 * ArrayAdapter's own storage, which stays empty. getCount, getItem and getView all read
 * autocompletePredictions. That list, together with the display mode, is swapped in one step by
 * setPredictionResults, which then refreshes the dropdown. getView picks one of four row styles by
 * the item's type and value.
 */
package com.nortenix.app.kotlin.paycontact.groupie.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.common.api.UserInfo

/**
 * The superclass gets an empty list and getCount is overridden, so items added through
 * ArrayAdapter's own add or addAll are never counted or shown.
 */
class ContactsPredictionsAdapter(val ctx: Context) : ArrayAdapter<Any>(ctx, android.R.layout.simple_dropdown_item_1line, emptyList()) {

    enum class SearchType {
        NORTENIX_ID,
        MOBILE_NUMBER
    }

    /**
     * The only data source for count, item lookup and row drawing; it is replaced whole, never
     * edited in place.
     */
    private var autocompletePredictions: List<Any> = emptyList()
    /**
     * A null searchType fails the NORTENIX_ID check in getView, so rows are drawn in mobile-number
     * style.
     */
    private var searchType: SearchType? = SearchType.NORTENIX_ID

    override fun getCount(): Int {
        return autocompletePredictions.size
    }

    override fun getItem(position: Int): Any {
        return getPredictionResult(position)
    }

    /**
     * No bounds check here, so a position outside 0 until getCount() throws
     * IndexOutOfBoundsException.
     */
    fun getPredictionResult(position: Int): Any {
        return autocompletePredictions[position]
    }

    /**
     * convertView is never reused, so each call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val result = autocompletePredictions[position]

        // Besides users, the list holds the marker strings "Searching" and "View More"; anything else is shown as not found
        val view: View
        if (result is UserInfo) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_pay_search, parent, false)

            view.findViewById<ImageView>(R.id.btnArrow).visibility = View.VISIBLE

            val name = view.findViewById<TextView>(R.id.tvSuggestion)

            if (searchType == SearchType.NORTENIX_ID) {
                // Shows the id with an "@nortenix" suffix and an image drawn from first plus last
                // name.
                val account: UserInfo = result
                val user = account.firstName + " " + account.lastName
                val imageView = view.findViewById<ImageView>(R.id.ivImage)
                ImageLoader.loadTextDrawable(user, imageView)
                name.text = account.nortenixId + "@nortenix"
            } else {
                val imageView = view.findViewById<ImageView>(R.id.ivImage)
                ImageLoader.loadCircleIcon(R.drawable.ic_quick_pay_placeholder, imageView)
                // Picks the first active GSM profile; if none is active, profile is null and the
                // row text is set to null, which leaves the field blank.
                val profile = result.gsmProfiles.firstOrNull { it.isActive }
                name.text = profile?.mobileNumber
            }

            // The search layout is shared with the Searching row, so this branch must show the
            // static image and hide the loader, the reverse of that row.
            view.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivImageLoader).visibility = View.GONE
            view.findViewById<ImageView>(R.id.ivImage).setBackgroundColor(Color.TRANSPARENT)

        } else if (result is String && result == "Searching") {

            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_pay_search, parent, false)

            view.findViewById<ImageView>(R.id.btnArrow).visibility = View.GONE

            // The animated loader goes into the separate ivImageLoader view, which is the one made
            // visible below while ivImage is hidden.
            ImageLoader.loadCircleIcon(R.raw.searching_loader, view.findViewById<ImageView>(R.id.ivImageLoader))

            view.findViewById<TextView>(R.id.tvSuggestion).text = ctx.getString(R.string.searching)

            view.findViewById<ImageView>(R.id.ivImage).visibility = View.GONE
            view.findViewById<ImageView>(R.id.ivImageLoader).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivImage).setBackgroundColor(Color.TRANSPARENT)

        } else if (result is String && result == "View More") {
            // This row uses its own layout and sets no fields, so it looks the same whatever the
            // list holds.
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_pay_search_view_all, parent, false)

        } else {
            // Reached for every item that is neither a UserInfo nor one of the two marker strings,
            // including any other String.
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_pay_search, parent, false)

            view.findViewById<ImageView>(R.id.btnArrow).visibility = View.GONE

            view.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivImageLoader).visibility = View.GONE

            ImageLoader.loadCircleIcon(R.drawable.ic_logo_placeholder, view.findViewById<ImageView>(R.id.ivImage))
            // Unlike the other branches, which clear the background to transparent, this one puts
            // a grey circle behind the placeholder logo.
            view.findViewById<ImageView>(R.id.ivImage).setBackgroundResource(R.drawable.circle_grey_ux)

            view.findViewById<TextView>(R.id.tvSuggestion).text = "Not Found!"
        }

        return view
    }

    /**
     * Keeps the passed list reference rather than a copy. Omitting searchType gives NORTENIX_ID,
     * while an explicit null gives mobile-number rows.
     */
    fun setPredictionResults(autocompletePredictions: List<Any>, searchType: SearchType? = SearchType.NORTENIX_ID) {
        this.autocompletePredictions = autocompletePredictions
        this.searchType = searchType
        // Makes the dropdown ask again for getCount and getView, so the new list and mode show at
        // once.
        notifyDataSetChanged()
    }
}
