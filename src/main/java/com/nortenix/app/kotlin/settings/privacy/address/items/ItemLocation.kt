/*
 * Shows one Places autocomplete prediction as a row, with its primary text as the title and its
 * secondary text as the description.
 */
package com.nortenix.app.kotlin.settings.privacy.address.items

import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Responsible for holding locations.
 */
class ItemLocation(val place: AutocompletePrediction) : Item<ViewHolder>() {

	override fun bind(viewHolder: ViewHolder, position: Int) {
		// A null style span returns the text with no highlighting of matched characters.
		viewHolder.itemView.findViewById<TextView>(R.id.textViewTitle).text = place.getPrimaryText(null)
		viewHolder.itemView.findViewById<TextView>(R.id.textViewDescription).text = place.getSecondaryText(null)
	}

	override fun getLayout() = R.layout.item_location
}
