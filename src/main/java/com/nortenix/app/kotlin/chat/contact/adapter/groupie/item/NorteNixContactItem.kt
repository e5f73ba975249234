/*
 * Binds a contact row for a user with a NorteNix ID and turns its overflow menu into row clicks.
 * bind takes the newer user from the payload, or else the item's own uiUser. It passes that user
 * to updateView, which fills the name, ID, invite button and avatar and wires the menu. A menu
 * choice sets action, fires the row's click synchronously so the row listener can read it, then
 * resets action to PAY.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

/**
 * Contact row for a NorteNix user. Its overflow menu reports the chosen action through the shared
 * row click, using action to tell the choices apart.
 */
open class NorteNixContactItem(val user: UIUser) : BaseContactItem(user) {

    /**
     * PAY is the resting value, so a plain tap on the row reads as PAY. CHAT and BLOCK last only
     * for the length of a click fired from the menu.
     */
    var action: ActionType = ActionType.PAY

    private fun updateView(viewHolder: ViewHolder, uiUser: UIUser) {

        viewHolder.itemView.findViewById<TextView>(R.id.txtVerified).visibility = View.GONE

        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text =
            Helper.highlightText(uiUser.name, uiUser.highlightText)
        nortenixId = viewHolder.itemView.findViewById(R.id.txtBadgeSubTitle)
        nortenixId?.text = uiUser.norteNixIdForDisplay
        val entityId = uiUser.entityID
        // The invite button shows only for users with a null or empty entityID. The else branch is
        // needed because recycled views keep the visibility left by the last row bound to them.
        if (entityId.isNullOrEmpty())
            viewHolder.itemView.findViewById<Button>(R.id.btnInvite).visibility = View.VISIBLE
        else
            viewHolder.itemView.findViewById<Button>(R.id.btnInvite).visibility = View.GONE
        ImageLoader.loadProfileImage(
            uiUser,
            viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
        )
        viewHolder.itemView.findViewById<ImageView>(R.id.btnAction).setOnClickListener { v ->
            val popup = PopupMenu(
                viewHolder.itemView.findViewById<ImageView>(R.id.btnAction).context,
                v
            )
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_chat -> {
                        action = ActionType.CHAT
                        // performClick runs the row's click listener before it returns, so the
                        // listener sees CHAT before the next line resets action to PAY.
                        viewHolder.itemView.performClick()
                        action = ActionType.PAY

                    }
                    R.id.action_block -> {
                        action = ActionType.BLOCK
                        viewHolder.itemView.performClick()
                        action = ActionType.PAY
                    }
                }
                true
            }
            popup.inflate(R.menu.action_chat_block)
            if (Build.VERSION.SDK_INT >= 23)
                popup.gravity = Gravity.END
            popup.show()
        }

    }


    override fun bind(viewHolder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bind(viewHolder, position, payloads)
        // A partial update passes the changed UIUser as the first payload. With an empty payload
        // list, firstOrNull gives null and the item's own uiUser is redrawn.
        val payloadUser = payloads.firstOrNull() as UIUser?
        updateView(viewHolder, payloadUser ?: uiUser)
    }


    override fun getLayout(): Int {
        return R.layout.item_contact
    }

    enum class ActionType {
        CHAT, BLOCK, PAY
    }


}
