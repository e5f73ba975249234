/*
 * Removes a tapped evidence image by handing the remaining paths back to the fragment to redraw.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * Image rows of UpdateDisputeFragment.
 */
class UpdateDisputeFragmentItemClickListener(val  fragment:UpdateDisputeFragment): OnItemClickListener {
    /** A tapped image is taken off the list. */
    override fun onItemClick(item: Item<*>, view: View) {
        // Taps on rows that are not EvidenceImageItem are ignored.
        val image = item as? EvidenceImageItem ?: return
        // Matching is by identity, so only the tapped item is dropped even if another item has an
        // equal value.
        fragment.showImages(fragment.evidenceGroup.itemsList.orEmpty().filter { it !== image }.map { it.imagePath })
    }

}
