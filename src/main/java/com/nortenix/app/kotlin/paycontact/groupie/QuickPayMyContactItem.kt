/*
 * Contact row for a UIUser, built on BaseContactItem. After the base bind it hides txtVerified and
 * points the inherited nortenixId field at txtBadgeSubTitle. It then writes the name and
 * norteNixIdForDisplay using the same "+92" highlight rule as QuickPayContactItem, and loads the
 * profile picture.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

class QuickPayMyContactItem(val user: UIUser, val highlightText: String? = null) : BaseContactItem(user){

    override fun bind(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bind(holder, position, payloads)
        // A partial rebind passes the changed UIUser as the first payload, and that user is drawn;
        // with no payloads the inherited uiUser is used. A first payload of any other type makes
        // this cast throw ClassCastException.
        val updatedUser = payloads.firstOrNull() as UIUser?
        updatedUser?.let {
            updateView(holder, it)
        } ?: run {
            updateView(holder, uiUser)
        }
    }

    private fun updateView(viewHolder: ViewHolder, uiUser: UIUser) {



        // txtVerified is set to GONE on every bind, whichever user is shown.
        viewHolder.itemView.findViewById<TextView>(R.id.txtVerified).visibility = View.GONE
        // The inherited nortenixId field is pointed at this layout's subtitle view before any text
        // is written to it.
        nortenixId = viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle)

        highlightText?.let {
            if(!it.startsWith("+92")){
               viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setText(Helper.highlightText(uiUser.name,highlightText))
                nortenixId?.setText(Helper.highlightText(uiUser.norteNixIdForDisplay,highlightText))

            }else{
                viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setText(Helper.highlightText(uiUser.name,""))
                nortenixId?.setText(Helper.highlightText(uiUser.norteNixIdForDisplay,""))
            }

        } ?: run {
            viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setText(Helper.highlightText(uiUser.name,""))

            nortenixId?.setText(Helper.highlightText(uiUser.norteNixIdForDisplay,""))
        }


        ImageLoader.loadProfileImage(uiUser,viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
    }

    override fun getLayout(): Int {
        return R.layout.item_quick_pay_my_contact
    }

}
