/*
 * Handles taps on evidence images in the summary list and deletes or opens each one based on the
 * item's clickedAction. Other item types and other actions are ignored.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.content.Intent
import android.view.View

import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.kotlin.chat.message.AttachmentImageViewActivity
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

class SummaryItemClickListener (private val fragment: DebitCardDisputeSummaryFragment) : OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        if (item is EvidenceImageItem) {
            when (item.clickedAction) {
                "action_delete" -> {
                    // Builds a new list without the tapped item, submits it, then updates the
                    // upload visibility from that list. If itemsList is null, null is submitted.
                    val mutableList = fragment.evidenceGroup.itemsList?.toMutableList()
                    mutableList?.remove(item)
                    fragment.evidenceGroup.submitList(mutableList)
                    fragment.populateUploadEvidenceVisibility(mutableList)
                }
                "action_view" -> {
                    // Nothing opens when the item has no imagePath.
                    item.imagePath?.run {
                        val intent = Intent(
                            fragment.requireContext(),
                            AttachmentImageViewActivity::class.java
                        )
                        // The viewer gets the display name and the local file path as extras.
                        intent.putExtra("userName", item.fileNameToDisplay)
                        intent.putExtra("local-path", item.imagePath)
                        fragment.startActivity(intent)
                    }

                }
            }
        }
    }
}
