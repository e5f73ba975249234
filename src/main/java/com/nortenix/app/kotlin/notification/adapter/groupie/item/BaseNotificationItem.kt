/*
 * Base for notification rows. During bind it resolves the title, body and icon text from the
 * notification's two maps. It also offers helpers that load the row image from the initiator, the
 * recipient, a merchant id or the notification's own icon. User images come from a lookup observed
 * on the view's context, and the user is cached on the notification so later binds load it
 * directly. Subclasses call super.bind before reading notificationTitle or notificationBody.
 */
package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.notification.model.UIBaseNotification
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.layout_notification_item.view.*
import com.nortenix.common.api.ServiceGenerator

abstract class BaseNotificationItem(val uiBaseNotification: UIBaseNotification) : Item<ViewHolder>() {

    var notificationTitle: String? = null
    var notificationBody: String? = null
    private var notificationMap: Map<String, String>? = null
    private var notificationImageUrl: String? = null
    var dataMap: Map<String, String>? = null
    var pageNumber=0

    /**
     * A map is used only if it has a "title" key, and then all three values come from that map.
     * notificationMap {title: A, body: x} with dataMap {title: B} yields title B and a null body.
     * If neither map has the key, the fields keep their earlier values.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // values from the data map take precedence over the notification map
        if (uiBaseNotification.notificationMap != null) {
            notificationMap = uiBaseNotification.notificationMap
            if (notificationMap!!.containsKey("title")) {
                notificationTitle = notificationMap!!.get("title")
                notificationBody = notificationMap!!.get("body")
                notificationImageUrl = notificationMap!!.get("icon")
            }
        }

        if (uiBaseNotification.dataMap != null) {
            dataMap = uiBaseNotification.dataMap
            if (dataMap!!.containsKey("title")) {
                notificationTitle = dataMap!!.get("title")
                notificationBody = dataMap!!.get("body")
                notificationImageUrl = dataMap!!.get("icon")
            }
        }
    }

    /**
     * The context must be a LifecycleOwner, such as an activity, or the cast throws.
     */
    private fun loadUserProfileImage(context: Context, userEntityId: String, imageView: ImageView) {
        ChatHelper.getUserByEntityId(userEntityId).reObserve(context as LifecycleOwner, Observer {
            if (it.success && it.data != null) {
                // Cached on the matching initiator or recipient so later binds skip the lookup.
                if (uiBaseNotification.initiatorUserID != null && userEntityId == ChatHelper.attachDomain(uiBaseNotification.initiatorUserID)) {
                    uiBaseNotification.initiator = it.data as UIUser
                }
                if (uiBaseNotification.recipientUserID != null && userEntityId == ChatHelper.attachDomain(uiBaseNotification.recipientUserID)) {
                    uiBaseNotification.recipient = it.data as UIUser
                }
                ImageLoader.loadProfileImage(it.data as UIUser,imageView)
            }
            else{
                // A failed lookup or a missing user falls back to the notification's own icon.
                ImageLoader.loadCircularImage(notificationTitle,uiBaseNotification.icon,imageView)
            }

        })
    }





    internal fun loadNotificationIcon(itemView: View){
        ImageLoader.loadCircularImage(notificationTitle,uiBaseNotification.icon,itemView.imgNotification)
    }


    /**
     * Three cases: without an initiator id the notification icon is shown, a cached initiator
     * loads at once, and otherwise the user is looked up by the id with its domain attached.
     */
    internal fun loadInitiatorImage(itemView: View){
        if (uiBaseNotification.initiatorUserID != null) {
            if (uiBaseNotification.initiator == null) {
                loadUserProfileImage(itemView.context, ChatHelper.attachDomain(uiBaseNotification.initiatorUserID), itemView.imgNotification)
            } else {
                ImageLoader.loadProfileImage(uiBaseNotification.initiator,itemView.imgNotification)
            }
        } else {
            loadNotificationIcon(itemView)
        }
    }
    /**
     * Same three cases as loadInitiatorImage, applied to the recipient.
     */
    internal fun loadRecipientImage(itemView: View){
        if (uiBaseNotification.recipientUserID != null) {
            if (uiBaseNotification.recipient == null) {
                loadUserProfileImage(itemView.context, ChatHelper.attachDomain(uiBaseNotification.recipientUserID), itemView.imgNotification)
            } else {
                ImageLoader.loadProfileImage(uiBaseNotification.recipient,itemView.imgNotification)
            }
        } else {
            loadNotificationIcon(itemView)
        }
    }

    /**
     * The merchant image address is the base returned by ServiceGenerator.host, then botID, then
     * ".png". Without a botID the notification icon is used.
     */
    internal fun loadMerchantImage(itemView: View){
        if (uiBaseNotification.botID != null) {
            ImageLoader.loadCircularImage(notificationTitle,ServiceGenerator.host("https://attachment.files.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/")+uiBaseNotification.botID+".png",itemView.imgNotification)
        } else {
            loadNotificationIcon(itemView)
        }
    }

    internal fun loadIBFTIcon(itemView: View){

    }


    /**
     * Rows respond to taps but not to long presses.
     */
    override fun isLongClickable(): Boolean {
        return false
    }


    override fun isClickable(): Boolean {
        return true
    }
}
