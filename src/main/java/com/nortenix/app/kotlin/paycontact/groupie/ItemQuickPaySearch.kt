/*
 * Binds one search result row from a UserInfo. The title shows the first and last name joined by a
 * space, and the message line shows nortenixId with "@walletapp" appended. The circular picture is
 * loaded from an attachment URL built from the first chat profile's userId, and the layout is
 * always item_quick_pay.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.common.api.UserInfo
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlin.collections.firstOrNull
import timber.log.Timber
import com.nortenix.common.api.ServiceGenerator

class ItemQuickPaySearch(val userInfo: UserInfo) : Item<ViewHolder>() {


    override fun bind(viewHolder: ViewHolder, position: Int) {

        val name = userInfo.firstName + " ${userInfo.lastName}"
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setText(name)

         viewHolder.itemView.findViewById<TextView>(R.id.message).setText( userInfo.nortenixId + "@walletapp")

         // With no chat profiles this is null, and the string template below then writes the text
         // "null" where the userId goes.
         val chatProfile = userInfo.chatProfiles.firstOrNull()

                    Timber.tag("CIRRXX").d("userInfo.nortenixId : https://attachment.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}")

              // The picture is keyed by the chat profile's userId, not by nortenixId.
              val displayPictureUrl = ServiceGenerator.host("https://attachment.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}.png")

                    ImageLoader.loadCircularImage(name, displayPictureUrl, viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))

    }

    override fun getLayout(): Int {
        return R.layout.item_quick_pay
    }
}
