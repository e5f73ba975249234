/*
 * Binds a contact row from a UserInfo, optionally highlighting a search query in the name and in
 * nortenixId plus "@walletapp", then loads the circular picture from a URL built from the first
 * chat profile's userId. A long press on the badge icon, the title or the message shows a balloon
 * from ViewHolderBalloonFactory, always anchored below the badge icon. Ordinary clicks on those
 * three views are forwarded to the whole row with performClick, so a click handler set on the row
 * also fires from them.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.api.UserInfo
import com.skydoves.balloon.balloon
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import timber.log.Timber
import com.nortenix.common.api.ServiceGenerator

class QuickPayContactItem(val userInfo: UserInfo, val highlightText: String? = null) : Item<ViewHolder>() {



    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Delegated property: the Balloon is produced by ViewHolderBalloonFactory and is tied to
        // the badge icon view.
        val balloon by viewHolder.itemView.findViewById<ImageView>(R.id.iconBadgeTitle).balloon<ViewHolderBalloonFactory>()

        val name = userInfo.firstName + " ${userInfo.lastName}"

        // The query is used as the highlight only when it is non-null and does not start with
        // "+92"; for a "+92" query or a null one, both lines go through Helper.highlightText with
        // an empty highlight instead. For example, "ali" is passed on, while "+923" is not.
        highlightText?.let {
            if(!it.startsWith("+92")){
                viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle)
                    .setText(Helper.highlightText(name,highlightText))

                viewHolder.itemView.findViewById<TextView>(R.id.message)
                    .setText(Helper.highlightText(userInfo.nortenixId + "@walletapp",highlightText))
            } else{
                viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle)
                    .setText(Helper.highlightText(name,""))

                viewHolder.itemView.findViewById<TextView>(R.id.message)
                    .setText(Helper.highlightText(userInfo.nortenixId + "@walletapp",""))
            }

        } ?: run {
            viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle)
                .setText(Helper.highlightText(name,""))

            viewHolder.itemView.findViewById<TextView>(R.id.message)
                .setText(Helper.highlightText(userInfo.nortenixId + "@walletapp",""))

        }

        // firstOrNull gives null for an empty list, and the template below then writes "null"
        // where the userId goes.
        val chatProfile = userInfo.chatProfiles.firstOrNull()

        Timber.d("userInfo.nortenixId : https://attachment.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}")

        val displayPictureUrl = ServiceGenerator.host("https://attachment.walletapp.example:8443/fileUploader/download/UPLOAD_DIRECTORY/CONSUMER/ORIGINAL/${chatProfile?.userId}.png")

        ImageLoader.loadCircularImage(name, displayPictureUrl, viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))

        viewHolder.itemView.findViewById<ImageView>(R.id.iconBadgeTitle).setOnLongClickListener { view -> balloon.showAlignBottom(view); true }
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setOnLongClickListener {
            balloon.showAlignBottom(viewHolder.itemView.findViewById<ImageView>(R.id.iconBadgeTitle)); true }
        viewHolder.itemView.findViewById<TextView>(R.id.message).setOnLongClickListener {
            balloon.showAlignBottom(viewHolder.itemView.findViewById<ImageView>(R.id.iconBadgeTitle)); true }

        viewHolder.itemView.findViewById<TextView>(R.id.message).setOnClickListener {
            viewHolder.itemView.performClick()
        }

        viewHolder.itemView.findViewById<ImageView>(R.id.iconBadgeTitle).setOnClickListener {
            viewHolder.itemView.performClick()
        }

        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).setOnClickListener {
            viewHolder.itemView.performClick()
        }


    }

    override fun getLayout(): Int {
        return R.layout.item_quick_pay_contact
    }

}
