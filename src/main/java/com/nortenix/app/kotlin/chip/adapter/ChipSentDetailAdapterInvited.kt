/*
 * Lists a chip's invited participants, with an optional "add more" button in front of them. When
 * canInvite is true, position 0 is the button and every participant moves down one position;
 * otherwise positions map straight onto dataList. Each participant row looks up its user through
 * ChatHelper, observes the result with the activity as lifecycle owner, then shows the name,
 * picture and a status icon. Tapping a loaded row passes its UIUser to onUserProfileClickListener,
 * and tapping the button passes true to onInviteClickListener.
 */
package com.nortenix.app.kotlin.chip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.OnItemClickListener
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse.Participant
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.reObserve

class ChipSentDetailAdapterInvited(
    val activity: BaseDialogActivity,
    var dataList: List<Participant>,
    val onInviteClickListener: OnItemClickListener<Boolean>,
    val onUserProfileClickListener: OnItemClickListener<UIUser>,
    val canInvite: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * The extra slot is the add button: 3 participants give 4 items with canInvite and 3 without.
     */
    override fun getItemCount(): Int = if (canInvite) dataList.size + 1 else dataList.size

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the first position can be the button, and only when inviting is allowed; every
            // other position is a contact.
            position == 0 && canInvite -> TYPE_ADD_MORE //Show add button
            else -> TYPE_CONTACT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InviteeViewHolder) {
            // Returning before indexing means an empty list can never throw here.
            if (dataList.isEmpty()) {
                return
            }
            // This undoes the button's offset: with canInvite, position 2 reads dataList[1].
            val dataItem: Participant = if (canInvite) {
                dataList[position - 1]
            } else {
                dataList[position]
            }
            val entityId = ChatHelper.attachDomain(dataItem.participantUserId)
            holder.setInviteeDetails(entityId,dataItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than TYPE_CONTACT gets the add-button layout and FooterViewHolder.
        if (viewType == TYPE_CONTACT) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact_chip_invited, parent, false)
            holder = InviteeViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chip_button_item, parent, false)
            holder = FooterViewHolder(view)
        }
        return holder
    }

    /**
     * Stores the given list as it is, not a copy, and rebinds every row, including the button.
     */
    fun updateDataSet(data: List<Participant>) {
        dataList = data
        notifyDataSetChanged()
    }

    inner class InviteeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView
        var profilePic: ImageView
        var mainView: View
        var btnStatus: ImageView
        /**
         * Stays null until a lookup succeeds, so taps on a row that has not loaded yet do nothing.
         */
        var uiUser:UIUser? =null

        init {
            mainView = view
            name = view.findViewById(R.id.txtBadgeTitle)
            profilePic = view.findViewById(R.id.imgDisplayPicture)
            btnStatus = view.findViewById(R.id.btnStatus)
            mainView.setOnClickListener {
                uiUser?.let { user ->
                    onUserProfileClickListener.onItemClick(user)
                }

            }
        }

        fun setInviteeDetails (entityId:String,dataItem: Participant){
            // Observes with the adapter's activity as lifecycle owner, not with the row's context.
            ChatHelper.getUserByEntityId(entityId).reObserve(activity, Observer {
                // On a failed result nothing in the row changes, so name, picture and status keep
                // whatever they showed before.
                if (it.success){
                    // The !! throws if a successful result has null data.
                    uiUser = it.data!!
                    name.text = uiUser?.name
                    ImageLoader.loadProfileImage(uiUser, profilePic)
                    // Status is matched as an exact string. DECLINED shows the declined icon,
                    // CONTRIBUTED and PAID both show the tick, and any other value hides the icon.
                    when (dataItem.status){
                        "DECLINED" -> {
                            btnStatus.setImageResource(R.drawable.ic_declined)
                            btnStatus.visibility=View.VISIBLE
                        }
                        "CONTRIBUTED" -> {
                            btnStatus.setImageResource(R.drawable.ic_tick_mark)
                            btnStatus.visibility=View.VISIBLE
                        }
                        "PAID" -> {
                            btnStatus.setImageResource(R.drawable.ic_tick_mark)
                            btnStatus.visibility=View.VISIBLE
                        }
                        else -> {
                            // Hiding the icon explicitly keeps a reused view from still showing an
                            // icon from an earlier bind.
                            btnStatus.visibility=View.GONE
                        }
                    }
                }

            })
        }
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var relativeLayoutAdd: RelativeLayout

        init {
            // The cast throws if chipAddBtn in chip_button_item is not a RelativeLayout.
            relativeLayoutAdd = view.findViewById<View>(R.id.chipAddBtn) as RelativeLayout
            relativeLayoutAdd.setOnClickListener {
                onInviteClickListener.onItemClick(true)
            }
        }
    }

    /**
     * These are view-type codes for getItemViewType and onCreateViewHolder, not positions.
     */
    companion object {
        const val TYPE_ADD_MORE = 1
        const val TYPE_CONTACT = 2
    }
}
