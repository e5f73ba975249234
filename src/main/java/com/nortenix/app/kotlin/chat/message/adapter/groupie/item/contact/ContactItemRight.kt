/*
 * Renders a shared-contact chat message in the right-side bubble layout for Groupie, mirroring the
 * left item except that bindRight takes no name view and each bind logs a verbose Timber line. The
 * bubble, time and status views go to the inherited init before bindRight, and the contact card is
 * filled afterwards. A single contact shows its name, display id and one avatar; other counts show
 * a summary title with up to three avatars. A tap on the action button is forwarded to the row's
 * own click handling.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.reply.ReplyBaseItem
import com.xwray.groupie.ViewHolder

import timber.log.Timber

/**
 * contactMessage supplies the sharedContacts list that each bind turns into the card's title, id
 * line and avatars.
 */
open class ContactItemRight(val contactMessage: UIContactMessage) : ReplyBaseItem(contactMessage) {

    private val TAG = ContactItemRight::class.java.simpleName
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val linearLayout =
            viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val messageTime =
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val messageSigns = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        init(linearLayout, messageTime, messageSigns)
        // No name view is passed here, unlike the left item.
        super.bindRight(viewHolder, position, true)
        Timber.tag(TAG).v("bind()")
        // The null check only decides the branch: a non-null list of size one takes the detailed
        // card, and every other case enters the summary branch, which reads the first element.
        if (contactMessage.sharedContacts != null && contactMessage.sharedContacts!!.size == 1) {
            val user = contactMessage.sharedContacts!![0]
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.text_title)
                .text = user.name
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .text = user.norteNixIdForDisplay
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user1).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user2).visibility = View.GONE
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user3).visibility = View.GONE
            ImageLoader.loadProfileImage(user,viewHolder.itemView.findViewById(R.id.image_user1))
            // The id row is restored here because the summary branch may have hidden it on a
            // recycled row.
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id).visibility =
                View.VISIBLE
        } else {
            // For four contacts with the first named "N", the title becomes "N and 3 other
            // contacts".
            val displayName =
                contactMessage.sharedContacts!![0].name.toString() + " " + "and " + (contactMessage.sharedContacts!!.size - 1) + " " + "other contacts"
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.text_title)
                .text = displayName
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .text = ""
            // INVISIBLE keeps the space reserved for the id row instead of collapsing it as GONE
            // would.
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .visibility = View.INVISIBLE
            // Show avatars of the first three shared contacts
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user3).visibility = View.GONE
            // Positions 0 to 2 map to image_user1 to image_user3; later positions match no branch,
            // so six contacts still load just three avatars.
            var i: Int =0
            for (user in contactMessage.sharedContacts!!)
            {
                when(i) {
                    0 -> {
                        viewHolder.itemView.findViewById<ImageView>(R.id.image_user1).visibility =
                            View.VISIBLE
                        val user = contactMessage.sharedContacts!![0]
                        ImageLoader.loadProfileImage(user,viewHolder.itemView.findViewById(R.id.image_user1))
                    }
                    1 -> {
                        viewHolder.itemView.findViewById<ImageView>(R.id.image_user2)
                            .setVisibility(View.VISIBLE)
                        val user = contactMessage.sharedContacts!![1]
                        ImageLoader.loadProfileImage(user,viewHolder.itemView.findViewById(R.id.image_user2))
                    }
                    2 -> {
                        viewHolder.itemView.findViewById<ImageView>(R.id.image_user3)
                            .setVisibility(View.VISIBLE)
                        val user = contactMessage.sharedContacts!![2]
                        ImageLoader.loadProfileImage(user,viewHolder.itemView.findViewById(R.id.image_user3))
                    }
                }
                i++
            }
        }

        // callOnClick triggers the item view's own click listener, if one is set, so the button
        // and the row share one action.
        viewHolder.itemView.findViewById<AppCompatButton>(R.id.action_button)
            .setOnClickListener { viewHolder.itemView.callOnClick() }
    }

    /**
     * Groupie inflates this right-side layout, so the ids used in bind must exist in it.
     */
    override fun getLayout(): Int {
        return R.layout.widget_contact_msg_right
    }

}
