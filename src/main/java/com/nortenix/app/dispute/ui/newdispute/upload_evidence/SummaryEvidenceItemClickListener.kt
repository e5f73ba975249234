/*
 * Handles taps on evidence thumbnails on the summary screen. A delete here only removes the item
 * from the displayed group and refreshes the upload-evidence visibility. Unlike the add-details
 * handler, it does not delete the file, change the dispute type's images or renumber the items. A
 * view opens the image from its local path in the attachment viewer.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.content.Intent
import android.view.View
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.kotlin.chat.message.AttachmentImageViewActivity
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class SummaryEvidenceItemClickListener(private val fragment: NewDisputeSummaryFragment): OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        if(item is EvidenceImageItem) {
            when(item.clickedAction){
                "action_delete" -> {

                    // The list is copied so the group receives a new list. A null itemsList makes
                    // the following steps do nothing.
                    var mutableItems = fragment.evidenceGroup.itemsList?.toMutableList()

                    mutableItems?.remove(item)

                    fragment.evidenceGroup.submitList(mutableItems)
                    // The new list is passed in directly, so visibility is computed from the
                    // reduced items rather than read back from the group.
                    fragment.populateUploadEvidenceVisibility(mutableItems)
                }

                "action_view" -> {
                    // When imagePath is null, nothing opens.
                    item.imagePath?.let {imagePath->
                        // File path exists locally
                        val intent = Intent(fragment.requireContext(), AttachmentImageViewActivity::class.java)
                        intent.putExtra("userName", item.fileNameToDisplay)
                        intent.putExtra("local-path", imagePath)
                        fragment.startActivity(intent)
                    }
                }

                else->{}
            }
        }
    }

}
