/*
 * Binds a location message as a PictureItemRight. Each bind builds a remote URI from the message's
 * latitude and longitude, adding default URL parameters taken from the item view's context. It
 * stores that URI as the message's localPath and then hands all drawing to the parent.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.location

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.PictureItemRight
import com.nortenix.common.utils.LocationUtils
import com.xwray.groupie.ViewHolder

class LocationItemRight(
        var locationMessage: UILocationMessage
) : PictureItemRight(locationMessage) {

    private val TAG = LocationItemRight::class.java.simpleName

    override fun bind(viewHolder: ViewHolder, position: Int) {
        with(locationMessage) {
            val viewContext = viewHolder.itemView.context
            val urlParam = LocationUtils.defaultUrlLocationParams(viewContext)
            // Overwrites localPath on every bind, so any earlier path is replaced by the URI for
            // the current coordinates.
            locationMessage.localPath = LocationUtils.getRemoteUri(latitude!!, longitude!!,urlParam)
        }
        // Runs after the assignment, so any read of localPath during the parent binding gets the
        // new URI.
        super.bind(viewHolder, position)
    }
}
