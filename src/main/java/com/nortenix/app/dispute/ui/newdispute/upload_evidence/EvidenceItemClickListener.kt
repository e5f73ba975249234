/*
 * Handles taps on evidence thumbnails on the add-details screen, where each item's clickedAction
 * says whether delete or view was chosen. A delete removes the item from the list, deletes its
 * image file from disk, removes its path from the dispute type's evidenceImages, and renumbers the
 * remaining items. A view opens the image from its local path in the attachment viewer. Taps on
 * items that are not EvidenceImageItem, and unknown actions, are ignored.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import android.content.Intent
import android.view.View
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.kotlin.chat.message.AttachmentImageViewActivity
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import kotlinx.coroutines.runBlocking
import java.io.File

class EvidenceItemClickListener(private val fragment: NewDisputeAddDetailsFragment): OnItemClickListener {

    override fun onItemClick(item: Item<*>, view: View) {
        if(item is EvidenceImageItem) {
            when(item.clickedAction){
                "action_delete" -> {

                    // The list is copied so the group gets a new list to diff against. If
                    // itemsList is null, every later step that uses mutableItems is skipped.
                    var mutableItems = fragment.evidenceGroup.itemsList?.toMutableList()

                    mutableItems?.remove(item)

                    // The file is deleted only if it exists, so a missing file does not stop the
                    // rest of the removal.
                    var imageFile = File(item.imagePath)
                    if(imageFile.exists()) {
                        imageFile.delete()
                    }

                    fragment.disputeType?.evidenceImages?.remove(item.imagePath)

                    fragment.evidenceGroup.submitList(mutableItems)
                    // Called after submitList, so the upload area's visibility reflects the
                    // reduced count.
                    fragment.populateUploadEvidenceVisibility()

                    // Renumbering follows position. Example: with File_1, File_2 and File_3,
                    // deleting the second leaves the old third item renamed to File_2.
                    mutableItems?.forEachIndexed( { index, it ->
                        it.fileName = "File_${index+1}"
                    })

                    // runBlocking blocks the calling thread until each notify call finishes, so
                    // the items are refreshed one after another to show their new names.
                    mutableItems?.forEach {evidenceImageItem->
                        runBlocking {
                            notifyItemChangedAfterDelay(evidenceImageItem)
                        }
                    }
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
