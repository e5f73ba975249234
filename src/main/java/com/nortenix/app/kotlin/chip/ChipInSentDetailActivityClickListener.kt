/*
 * A click builds a new invitee dialog from the activity's participants and shows it.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.app.R
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.kotlin.common.dialog.DialogChipInvitee

import android.view.View

class ChipInSentDetailActivityClickListener(@JvmField val activity: ChipInSentDetailActivity) :
    View.OnClickListener {

    /** "View all" lists every invitee; the invite row is there while inviting is allowed. */
    override fun onClick(view: View) {
        // Each click builds a fresh dialog and overwrites activity.dialogInvited; row clicks
        // inside it go to activity.onItemClick.
        activity.dialogInvited = DialogChipInvitee(activity).setChipInviteeRecyclerView(
            activity.getString(R.string.chip_in_invitees), activity.chipInParticipants,
            object : OnItemClickListener<Boolean> {
                override fun onItemClick(item: Boolean) = activity.onItemClick(item)
            },
            activity.canInvite
        )
        // The field is read back instead of the new dialog, so a null there skips show.
        activity.dialogInvited?.show(null)
    }
}
