/*
 * Renders one evidence file row from a Groupie item, showing its file name, an optional delete
 * icon and, on the dispute detail screen, a divider line. It has no click listener of its own for
 * the row. A tap on the delete icon sets clickedAction to "action_delete" and fires the row's own
 * click, so the row click handler can read clickedAction to tell a delete from a view.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence.images

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class EvidenceImageItem(
    var imagePath: String,
    var fileName: String? = null,
    val showDeleteIcon: Boolean = true,
    val isDisputeDetailScreen: Boolean = false,
    val listSize: Int? = null
) : Item<ViewHolder>() {

    var clickedAction = "action_view"
    var fileNameToDisplay :String = ""

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.txtFileName).apply {
            isClickable = false
        }

        // Recomputed on each bind. When fileName is null, the label comes from the adapter
        // position, one-based: position 0 shows "File_1" and position 2 shows "File_3".
        fileNameToDisplay  = if (fileName != null) {
            fileName as String
        } else {
            "File_${position + 1}"
        }

        viewHolder.itemView.findViewById<TextView>(R.id.txtFileName).text = fileNameToDisplay

        // The delete action is reported through the item view's click, then reset to the default view action.
        viewHolder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            clickedAction = "action_delete"
            // performClick runs the row's click listener synchronously, so that listener sees
            // "action_delete" before the next line restores it.
            viewHolder.itemView.performClick()
            clickedAction = "action_view"
        }



        if (showDeleteIcon) {
            viewHolder.itemView.findViewById<ImageView>(R.id.ivDelete).visibility =
                View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE


        }

        // The divider is first shown, then hidden on the last row. With listSize 3, only position
        // 2 loses it, and with listSize 1, position 0 loses it. When listSize is null, every row
        // keeps the divider.
        if (isDisputeDetailScreen){
            viewHolder.itemView.findViewById<View>(R.id.horizontalLine).visibility = View.VISIBLE
            if (listSize != null) {
                if (listSize == 1 && position == 0) {
                    viewHolder.itemView.findViewById<View>(R.id.horizontalLine).visibility =
                        View.GONE
                }
            }

            if (listSize != null) {
                if (position == listSize - 1) {
                    viewHolder.itemView.findViewById<View>(R.id.horizontalLine).visibility =
                        View.GONE
                }
            }
        }


    }

    override fun getLayout() = R.layout.layout_item_evidence

}
