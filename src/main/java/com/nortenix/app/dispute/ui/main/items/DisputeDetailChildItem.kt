/*
 * Binds one expanded row of a dispute's status history: the consumer's description, a vertical
 * list of evidence images and an info block. Each bind builds a new EvidenceImagesGroupieAdapter
 * around the single EvidenceImagesGroup this item owns and attaches it to recyclerViewImages. It
 * then fills that group from the status's attachments, so the group's contents outlive any one
 * adapter. Item clicks go to DisputeDetailChildItemClickListener, which is given the row's
 * viewHolder.
 */
package com.nortenix.app.dispute.ui.main.items

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.dispute.data.model.StatusHistory
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroup
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImagesGroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class DisputeDetailChildItem(
    private val statusHistory: StatusHistory,
    statusName: String?,
    private val listSize: Int
) : Item<ViewHolder>() {

    /**
     * Replaced on every bind; only the adapter from the latest bind has
     * DisputeDetailChildItemClickListener set on it.
     */
    private var mAdapter: EvidenceImagesGroupieAdapter? = null
    /**
     * Created once per item and reused across binds, so images submitted in an earlier bind stay
     * in it until a later submit replaces them.
     */
    private val group: EvidenceImagesGroup = EvidenceImagesGroup()

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.root.run {
            // Null and empty descriptions both hide the whole description block instead of showing
            // an empty label.
            if (statusHistory.consumerDescription.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.lytDescription).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.lytDescription).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtDescription).text = statusHistory.consumerDescription ?: ""
            }

            mAdapter = EvidenceImagesGroupieAdapter().apply {
                add(group)
            }

            // With listSize 1 the connecting line is hidden; any other value, including 0, shows
            // it.
            if (listSize == 1) {
                findViewById<View>(R.id.verticalLine).visibility = View.GONE
            } else {
                findViewById<View>(R.id.verticalLine).visibility = View.VISIBLE
            }

            val layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerViewImages)?.run {
                this.layoutManager = layoutManager
                // With the animator cleared, submitted image lists appear at once without change
                // animations.
                itemAnimator = null
                setAdapter(mAdapter)
            }

            // The label is shown first and hidden only when the attachment list is non-null, so a
            // non-null but empty list hides it and shows no images.
            findViewById<TextView>(R.id.lblNoFileAttached).visibility = View.VISIBLE
            statusHistory.statusAttachment?.run {
                findViewById<TextView>(R.id.lblNoFileAttached).visibility = View.GONE
                val evidenceImages = arrayListOf<EvidenceImageItem>()

                // Attachments without a fileUrl are skipped, yet listSize still counts them:
                // three attachments with one lacking a URL give two images, each with listSize 3.
                forEach { statusAttachment ->
                    statusAttachment.fileUrl?.run {
                        // listSize is the number of attachments in the list
                        evidenceImages.add(
                            (EvidenceImageItem(this, showDeleteIcon = false, isDisputeDetailScreen = true, listSize = size))
                        )
                    }
                }
                // itemsList is set before the differ receives the same list, so both hold the same
                // images.
                group.itemsList = evidenceImages
                group.differ.submitList(evidenceImages, null)
            }

            // Statuses closed by the user hide the info block; all others show it.
            if (statusHistory.isDisputeClosedByUser()) {
                findViewById<LinearLayout>(R.id.lytInfo).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.lytInfo).visibility = View.VISIBLE
            }

            // Set after the adapter is attached and filled, on the adapter built in this bind.
            mAdapter?.setOnItemClickListener(DisputeDetailChildItemClickListener(viewHolder))
        }
    }

    override fun getLayout(): Int {
        return R.layout.dispute_detail_item_list_child
    }
}
