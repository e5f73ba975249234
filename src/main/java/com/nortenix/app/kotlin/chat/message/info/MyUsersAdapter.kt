/*
 * Binds each member to a contact row showing the display name, the NorteNix ID and the profile
 * picture. Rows are recycled: a fresh view is inflated only when none is offered, and its child
 * views are looked up once and stored in a ViewHolder tag for later binds.
 */
package com.nortenix.app.kotlin.chat.message.info

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.BaseListAdapter

class MyUsersAdapter(context: Context, users: List<UIUser>) :
    BaseListAdapter<UIUser>(context, users) {

    /** A member's name and NorteNix ID, with their picture. */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The child lookups run only on inflation. Recycled views reuse the holder read back at
        // the next step.
        val view = convertView ?: inflater.inflate(R.layout.item_contact, parent, false).also {
            it.tag = ViewHolder().apply {
                txtBadgeTitle = it.findViewById(R.id.txtBadgeTitle)
                txtBadgeSubTitle = it.findViewById(R.id.txtBadgeSubTitle)
                imgDisplayPicture = it.findViewById(R.id.imgDisplayPicture)
            }
        }
        val holder = view.tag as ViewHolder
        val user = getItem(position)
        // If the name is null, the entityID is shown in its place.
        holder.txtBadgeTitle.text = user.name ?: user.entityID
        holder.txtBadgeSubTitle.text = user.nortenixID.orEmpty()
        // The image load runs on every bind, including for recycled rows.
        ImageLoader.loadProfileImage(user, holder.imgDisplayPicture, context)
        return view
    }

    class ViewHolder {
        lateinit var txtBadgeTitle: TextView
        lateinit var txtBadgeSubTitle: TextView
        lateinit var imgDisplayPicture: ImageView
    }

}
