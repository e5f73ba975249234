package com.nortenix.app.kotlin.notification.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.notification.model.UIIBFTNotification
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.ViewHolder

/**
 * Notification row for an IBFT notification; the bank logo and name come from the cached app data.
 */
class IBFTItem(internal val notificationItem: UIIBFTNotification) : BaseNotificationItem(notificationItem) {

    override fun getLayout(): Int {
        return R.layout.layout_notification_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        val context = viewHolder.itemView.context

        loadNotificationIcon(viewHolder.itemView)

        // creationDate is asserted non-null, so a notification without one throws here and the row
        // fails to bind.
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationDate).text =
            CommonUtils.evaluateDateTimeForNotification(notificationItem.creationDate!!)
        // Every item type shares one layout and rows are recycled, so each bind sets this icon's
        // visibility itself.
        viewHolder.itemView.findViewById<ImageView>(R.id.icNotification).visibility =
            View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle).text =
            notificationTitle
        viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationBody).text =
            notificationBody

        // This runs after the title is set, so when the consumer name key is present it always
        // replaces notificationTitle.
        if (dataMap != null) {
            if (dataMap!!.containsKey("DATA_CONSUMER_FULL_NAME")) {
                viewHolder.itemView.findViewById<TextView>(R.id.txtNotificationTitle).text =
                    dataMap?.get("DATA_CONSUMER_FULL_NAME")
            }
        }

        // Cached app data holds the bank list used to resolve the bank logo and name
        val appDataJson = CommonSharedPrefUtils.getInstance("app_data")
            .getString("app_data", null)
        val appData: AppData? =
            if (appDataJson != null) Gson().fromJson(appDataJson, AppData::class.java) else null
        // Takes the first bank whose aliases include bankId. With no cached data, no banks or no
        // match, url and title stay null.
        val bankDetails = appData?.banks?.let {
            it.firstOrNull { bankItem ->
                bankItem.aliases?.contains(notificationItem.bankId) == true
            }
        }

        val url = bankDetails?.absoluteLogoUrl
        val title = bankDetails?.bankName
        ImageLoader.loadIBFTBankLogo(
            context, url,
            viewHolder.itemView.findViewById<ImageView>(R.id.imgNotification), title
        )

    }
}
