/*
 * Binds friend requests into rows of a selectable list, showing either the recipient or the sender
 * depending on itemType. onCreateViewHolder inflates one row layout and gives RequestsViewHolder
 * both the view and this adapter. onBindViewHolder lets the base class bind first, then fills in
 * the name, display id and profile image and toggles the received-only actions. filterCriteria
 * keeps items whose name on the matching side of the request contains the query, ignoring case,
 * then hands that narrowed list to the base filter. itemType should be set before rows are bound,
 * because neither binding branch runs while it is null.
 */
package com.nortenix.app.kotlin.chat.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.viewholder.RequestsViewHolder
import com.nortenix.app.kotlin.chat.contact.model.UIFriendRequest
import java.lang.ref.WeakReference

class RequestsAdapter(
    context: Context,
    actionModeCallback: ActionMode.Callback?
) :
    BaseSelectableRecyclerViewAdapter<Any, RequestsViewHolder>(
        WeakReference(context),
        actionModeCallback
    ) {
    /**
     * Picks the side of each request to show: TYPE_SENT reads requestTo and TYPE_RECEIVED reads
     * requestFrom. With any other value, including null, this adapter sets no text, image or
     * actions on bind, and filtering falls back to requestFrom.
     */
    var itemType: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RequestsViewHolder {
        val adapter = this
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_friend_request,
                parent,
                false
            )
        return RequestsViewHolder(view, adapter)
    }

    override fun onBindViewHolder(
        holder: RequestsViewHolder,
        position: Int
    ) {
        // The base call runs first, so the text, image and action visibility set below are applied
        // after whatever the selectable base binds.
        super.onBindViewHolder(holder, position)

        // Although items is typed Any, every element is cast to UIFriendRequest, so an element of
        // any other type throws ClassCastException here.
        val request = items[position] as UIFriendRequest

        when (itemType) {
            TYPE_SENT -> {
                // Sent requests show the recipient, so requestTo must be non-null or the !!
                // throws.
                holder.txtContactName.text = request.requestTo!!.name
                holder.txtNortenixId.text = request.requestTo!!.norteNixIdForDisplay

                ImageLoader.loadProfileImage(
                    request.requestTo,
                    holder.imgDisplayPicture
                )
                // Visibility is set in both branches because holders are recycled; without it, a
                // holder last bound as a received request would keep its actions shown.
                holder.hideReceivedActions()
            }
            TYPE_RECEIVED -> {
                holder.txtContactName.text = request.requestFrom!!.name
                holder.txtNortenixId.text = request.requestFrom!!.norteNixIdForDisplay

                ImageLoader.loadProfileImage(
                    request.requestFrom,
                    holder.imgDisplayPicture
                )
                holder.showReceivedActions()
            }
        }
    }

    override fun filterCriteria(
        query: CharSequence,
        items: List<Any>
    ): List<Any> {
        var filteredItems: MutableList<Any>
        when (itemType) {
            TYPE_RECEIVED -> {
                filteredItems = ArrayList()
                for (item in items) {
                    // Example: the query "an" keeps a request from "Anna" because contains ignores
                    // case. A null requestFrom or a null name throws.
                    if ((item as UIFriendRequest).requestFrom!!.name!!.contains(
                            query,
                            true
                        )
                    ) {
                        filteredItems.add(item)
                    }
                }
            }
            TYPE_SENT -> {
                filteredItems = ArrayList()
                for (item in items) {
                    if ((item as UIFriendRequest).requestTo!!.name!!.contains(
                            query,
                            true
                        )
                    ) {
                        filteredItems.add(item)
                    }
                }
            }
            else -> {
                // An unknown or null itemType filters by sender, the same as the received case.
                filteredItems = ArrayList()
                for (item in items) {
                    if ((item as UIFriendRequest).requestFrom!!.name!!.contains(
                            query,
                            true
                        )
                    ) {
                        filteredItems.add(item)
                    }
                }
            }
        }
        // The name match is done here and the narrowed list goes to the base implementation, whose
        // result is returned.
        return super.filterCriteria(
            query,
            filteredItems
        )
    }

    companion object {
        /**
         * The action codes (1000 to 3000) and the view types (1 and 2) use different values, so
         * the two sets never coincide.
         */
        const val ACTION_ACCEPT = 1000
        const val ACTION_REJECT = 2000
        const val ACTION_CANCEL = 3000
        const val TYPE_SENT = 1
        const val TYPE_RECEIVED = 2
    }
}
