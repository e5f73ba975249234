/*
 * Base Groupie row for a contact that can be ticked, shown with or without its action icon, or
 * marked as already added. bind looks up the checkbox and action image in the row view, caches
 * them and reapplies the selected flag. The show, hide and mark methods act only on those cached
 * views, so they change nothing on screen until bind has run. Equality and the hash use only the
 * user's entity id, so two items for the same user count as equal.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class BaseContactItem(val uiUser: UIUser) : Item<ViewHolder>() {
    var preSelected = false
            private set
    var selected = false
        set(value) {
            field = value
            // If the item has been bound, the checkbox updates at once; otherwise the value is
            // kept and bind applies it.
            checkBox?.isChecked = value
        }
    private var isEnabled: Boolean = true

    private var imageView: ImageView? = null
    private var checkBox: CheckBox? = null
    /**
     * Stays null unless a subclass or other code in the module sets it; markPreSelected writes its
     * label only when it is set.
     */
    internal var nortenixId: TextView? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        checkBox =
            viewHolder.itemView.findViewById<AppCompatCheckBox>(R.id.chkSelection)
        imageView =
            viewHolder.itemView.findViewById(R.id.btnAction)

        checkBox?.isChecked = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseContactItem

        if (uiUser.entityID != other.uiUser.entityID) return false

        return true
    }

    override fun hashCode(): Int {
        // A null entity id hashes to 0, which matches equals treating two null ids as equal.
        return uiUser.entityID?.hashCode() ?: 0
    }

    fun hideActions() {
        imageView?.visibility = View.GONE
    }

    fun hideCheckBox() {
        checkBox?.visibility = View.GONE
    }

    override fun isClickable(): Boolean {
        return isEnabled
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    /**
     * A pre-selected item hides its checkbox and stops being clickable through isClickable.
     * unMarkPreSelected restores the checkbox and clickability but leaves the nortenixId text as
     * it is.
     */
    fun markPreSelected() {
        preSelected = true
        checkBox?.visibility = View.GONE
        nortenixId?.text = "Already added"

        isEnabled = false
    }

    fun showActions() {
        imageView?.visibility = View.VISIBLE
    }

    fun showCheckBox() {
        checkBox?.visibility = View.VISIBLE
    }

    fun unMarkPreSelected() {
        preSelected = false
        checkBox?.visibility = View.VISIBLE

        isEnabled = true
    }
}
