package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * base class extending Groupie's Item, for others to extend and use
 */
abstract class FWBaseItem(val entityID: String) : Item<ViewHolder>() {

    companion object {
        private val TAG = FWBaseItem::class.java.simpleName
    }

    /**
     * the checkbox view inflated
     */
    var checkBox: CheckBox? = null

    /**
     * true if user is preselected, otherwise false.
     */
    var preSelected = false
        /**
         * Only this class can change it.
         */
        private set

    /**
     * true if is selected, false otherwise
     */
    var selected: Boolean = false
        set(value) {
            // Keeps the bound checkbox in step with the flag; with no checkbox bound, only the
            // flag changes.
            field = value
            checkBox?.isChecked = value
        }

    /**
     *should or should not be clickable
     */
    private var clickable = true

    private var nortenixId: TextView? = null
    override fun isLongClickable(): Boolean {
        return false
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Subclasses must call super.bind so the selected setter can reach the checkbox of the row
        // this item was last bound to.
        checkBox = viewHolder.itemView.findViewById<AppCompatCheckBox>(R.id.chkSelection)
    }

    override fun isClickable(): Boolean {
        return clickable
    }
}
