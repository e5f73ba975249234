/*
 * Groupie adapter that reports at most limit rows, so only the first five positions are shown.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence.images

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class EvidenceImagesGroupieAdapter : GroupAdapter<ViewHolder>() {

    // to set only 5 items.

    val limit = 5



    override fun getItemCount(): Int {
        // For example, 7 underlying items report 5, and 3 report 3.
        return if (super.getItemCount() <= limit){
            super.getItemCount()
        }else{
            limit
        }
    }
}
