/*
 * Binds one settings row from its SettingsModel: icon, title, an optional description, an optional
 * arrow, and a switch that is shown only when isChecked is non-null. Both bind overloads end in
 * initViews. When the switch is toggled, the new state is written to the model, action is set to
 * CHECKED, and the row's own click is fired. action then goes back to CLICK, so the click listener
 * can tell a toggle from a tap by reading it.
 */
package com.nortenix.app.kotlin.settings.groupie

import android.view.View
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.model.SettingsModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_settings.view.*

class SettingsItem(val id: Int, val settingsModel: SettingsModel) : Item<ViewHolder>() {

    // CHECKED only for the duration of performClick inside the switch callback; every other click
    // sees CLICK.
    var action: ActionType = ActionType.CLICK
    // Holds the description view from the latest bind so updateDescription can change it without a
    // rebind; it stays null until the first bind.
    private var description: TextView? = null

    enum class ActionType {
        CLICK,
        CHECKED,
    }

    override fun getLayout(): Int {
        return R.layout.item_settings
    }

    override fun bind(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bind(holder, position, payloads)
        // An empty payload list means a full bind from the model as it stands.
        if (payloads.isEmpty()) {
            initViews(holder, settingsModel.isChecked)
        } else {
            // The payload's text becomes the switch state: "true" in any case gives true, anything
            // else false, and the switch is shown.
            // The switch's listener is off while it is set, so the model takes the state here.
            settingsModel.isChecked = payloads.first().toString().toBoolean()
            initViews(holder, settingsModel.isChecked)
        }
    }

    fun updateDescription(description: String) {
        // This changes only the text: a row bound with a blank description keeps the description
        // hidden.
        this.description?.text = description
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        initViews(viewHolder, settingsModel.isChecked)
    }

    fun initViews(viewHolder: ViewHolder, isChecked: Boolean?) {

        description = viewHolder.itemView.itemDesc
        viewHolder.itemView.itemImage.setImageResource(settingsModel.icon)
        viewHolder.itemView.itemTitle.text = settingsModel.title
        // Null, empty and whitespace-only descriptions all hide the line.
        if (settingsModel.description.isNullOrBlank())
            viewHolder.itemView.itemDesc.visibility = View.GONE
        else {
            viewHolder.itemView.itemDesc.text = settingsModel.description
            viewHolder.itemView.itemDesc.visibility = View.VISIBLE
        }

        viewHolder.itemView.btnArrow.visibility = if (settingsModel.hasArrowBtn == true) View.VISIBLE else View.GONE
        // The old listener is removed first because setting isChecked on a reused view could
        // otherwise fire a listener from an earlier bind.
        viewHolder.itemView.btnSwitch.setOnCheckedChangeListener(null)
        viewHolder.itemView.btnSwitch.visibility = if (isChecked != null) {
            viewHolder.itemView.btnSwitch.isChecked = isChecked
            View.VISIBLE
        } else {
            View.GONE
        }

        viewHolder.itemView.btnSwitch.setOnCheckedChangeListener { _, boolean ->
            action = ActionType.CHECKED
            settingsModel.isChecked = boolean
            // Runs the item view's click listener while action is still CHECKED, then action is
            // restored for ordinary taps.
            viewHolder.itemView.performClick()
            action = ActionType.CLICK

        }
    }

}
