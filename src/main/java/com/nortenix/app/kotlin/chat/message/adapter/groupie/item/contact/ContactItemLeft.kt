/*
 * Renders a shared-contact chat message in the left-side bubble layout for Groupie. bind first
 * passes the bubble background, time and status views to the inherited init, then calls bindLeft
 * with the opponent name view, and only after that fills the contact card from
 * contactMessage.sharedContacts. One contact gets its name, display id and a single avatar;
 * several get a summary title and up to three avatars. The card's action button forwards its tap
 * to the whole item view, so one click handler on the row serves both.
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

/**
 * sharedContacts is read again on every bind and must be non-null by then; the summary branch also
 * needs at least one element, because it reads index 0.
 */
open class ContactItemLeft(val contactMessage: UIContactMessage) : ReplyBaseItem(contactMessage) {
    private val TAG = ContactItemLeft::class.java.simpleName
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val linearLayout =
            viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val messageTime =
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val messageSigns = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        init(linearLayout, messageTime, messageSigns)
        super.bindLeft(
            viewHolder,
            position,
            true,
            viewHolder.itemView.findViewById(R.id.opponent_name_text_view)
        )


        // Exactly one contact takes the detailed card; any other count goes to the summary branch
        // below.
        if (contactMessage.sharedContacts!!.size == 1) {
            val user = contactMessage.sharedContacts!![0]
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.text_title)
                .text = user.name
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .text = user.norteNixIdForDisplay
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user1).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user2).visibility = View.GONE
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user3).visibility = View.GONE
            ImageLoader.loadProfileImage(user,viewHolder.itemView.findViewById(R.id.image_user1))

            // Set back to VISIBLE here because the summary branch hides it, and RecyclerView can
            // hand this branch a row that was last bound in that state.
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id).visibility =
                View.VISIBLE

        } else {
            // With three contacts whose first is named "N", this gives "N and 2 other contacts".
            val displayName =
                contactMessage.sharedContacts!![0].name.toString() + " " + "and " + (contactMessage.sharedContacts!!.size - 1) + " " + "other contacts"
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.text_title)
                .text = displayName
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .text = ""
            // INVISIBLE rather than GONE keeps the id row's space in the layout while showing
            // nothing.
            viewHolder.itemView.findViewById<TextView>(R.id.text_user_Id)
                .visibility = View.INVISIBLE
            // Show avatars of the first three shared contacts
            viewHolder.itemView.findViewById<ImageView>(R.id.image_user3).visibility = View.GONE
            // i tracks the loop position; only 0, 1 and 2 have branches, so a list of five loads
            // three avatars and the fourth and fifth contacts match nothing in the when.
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


        // callOnClick runs whatever click listener is set on the item view, so tapping the button
        // acts like tapping the row.
        viewHolder.itemView.findViewById<AppCompatButton>(R.id.action_button)
            .setOnClickListener { viewHolder.itemView.callOnClick() }
    }

    /**
     * Groupie inflates this layout for the item, and every id that bind looks up must exist in it.
     */
    override fun getLayout(): Int {
        return R.layout.widget_contact_msg_left
    }
}
