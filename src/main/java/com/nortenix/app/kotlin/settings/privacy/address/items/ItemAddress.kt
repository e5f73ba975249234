/*
 * Renders one address row in a Groupie list, with remove and edit buttons and a radio button that
 * marks the registered address. Each control sets actionType, fires a click on the whole row, and
 * then resets actionType to NONE. A row click listener can therefore tell which control was used.
 * The registered flag is kept in addressPlace, so it survives rebinding.
 */
package com.nortenix.app.kotlin.settings.privacy.address.items

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Responsible for holding addresses.
 *
 * @property addressPlace a model which holds all the information regarding an address.
 *
 * @see AddressPlace
 */
class ItemAddress(val addressPlace: AddressPlace) : Item<ViewHolder>() {
	enum class ActionType {
		EDIT,
		REMOVE,
		REGISTERED,
		NONE,
	}

	/**
	 * actionType is only non-NONE during the synchronous performClick call, so a click listener
	 * must read it right away.
	 */
	var actionType = ActionType.NONE

	override fun bind(viewHolder: ViewHolder, position: Int, payloads: List<Any>) {
		super.bind(viewHolder, position, payloads)
		// super.bind runs the full bind. With no payloads it stops there. A Boolean first payload
		// rebinds the row using that value as the new registered flag.
		initView(viewHolder, payloads.firstOrNull() as Boolean? ?: return)
	}

	/**
	 * Binds isRegistered field to view holder.
	 *
	 * @param viewHolder a holder for [ItemAddress] layout.
	 * @param isRegistered flag to be set as [radioBtn][R.id.radioBtn] check status.
	 */
	fun initView(viewHolder: ViewHolder, isRegistered: Boolean) {
		// The flag is written back so that later full binds restore the same state.
		addressPlace.markRegistered = isRegistered
		// A registered address cannot be removed, so its remove button is hidden.
		if (isRegistered) {
			viewHolder.itemView.findViewById<Button>(R.id.btnRemove).visibility = View.GONE
		} else {
			viewHolder.itemView.findViewById<Button>(R.id.btnRemove).visibility = View.VISIBLE
		}
		viewHolder.itemView.findViewById<TextView>(R.id.addressTextView).text =
			addressPlace.getFormattedAddress()
		viewHolder.itemView.findViewById<Button>(R.id.btnRemove).setOnClickListener {
			actionType = ActionType.REMOVE
			viewHolder.itemView.performClick()
			actionType = ActionType.NONE
		}
		// The listener is cleared first so that setting isChecked during binding does not report a
		// REGISTERED click.
		viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).setOnCheckedChangeListener(null)
		viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).isChecked = isRegistered
		viewHolder.itemView.findViewById<RadioButton>(R.id.radioBtn).setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				actionType = ActionType.REGISTERED
				viewHolder.itemView.performClick()
				actionType = ActionType.NONE
			}
		}
		viewHolder.itemView.findViewById<AppCompatButton>(R.id.btnEdit).setOnClickListener {
			actionType = ActionType.EDIT
			viewHolder.itemView.performClick()
			actionType = ActionType.NONE
		}

	}

	override fun bind(viewHolder: ViewHolder, position: Int) {
		initView(viewHolder, addressPlace.markRegistered)
	}

	override fun getLayout() = R.layout.item_address
}
