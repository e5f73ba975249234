/*
 * Opens a full-screen image viewer when an evidence image item in the dispute detail list is
 * tapped with the view action. Any other item type or action, and a view action with no image
 * path, is ignored.
 */
package com.nortenix.app.dispute.ui.main.items

import android.content.Intent
import android.view.View
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.kotlin.chat.message.AttachmentImageViewActivity
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class DisputeDetailChildItemClickListener(private val holder: ViewHolder) :
    OnItemClickListener {
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is EvidenceImageItem -> {
                when {
                    // Both checks must pass, so an evidence item without a local path never starts
                    // the viewer.
                    item.clickedAction == "action_view" && item.imagePath != null -> {
                        holder.itemView.context?.let { context ->
                            Intent(
                                holder.itemView.context,
                                AttachmentImageViewActivity::class.java
                            ).apply {
                                // The viewer gets the display file name and the local image path
                                // as extras.
                                putExtra("userName", item.fileNameToDisplay)
                                putExtra("local-path", item.imagePath)
                                context.startActivity(this)
                            }
                        }
                    }
                }
            }

        }
    }
}
