/*
 * Shows a read-only list of contributors as horizontal contact items. Each bind turns the
 * contributor id into an entity id with ChatHelper.attachDomain and looks the user up with
 * getUserByEntityId. The row's name and picture are filled only when that lookup emits, so they
 * can appear after the row is first drawn.
 */
package com.nortenix.app.kotlin.chip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.reObserve

/**
 * The list is read by position on every bind, and no update method is defined, so a caller that
 * changes it must notify the adapter itself.
 */
class ChipReceivedDetailContributorAdapter(var dataList: ArrayList<ChipInDetailResponse.Contributors>) :
    RecyclerView.Adapter<ChipReceivedDetailContributorAdapter.MyViewHolder>() {


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataItem = dataList[position]
        val uiUserLiveData =
            ChatHelper.getUserByEntityId(ChatHelper.attachDomain(dataItem.contributorId))
            // The item view's context is cast to LifecycleOwner, so the host context must be one,
            // or the cast throws ClassCastException.
            uiUserLiveData.reObserve(
            holder.itemView.context as LifecycleOwner,
            Observer {

                // If the result carries no data, the name is set to null, which a TextView shows
                // as empty.
                holder.name.text = it.data?.name
                ImageLoader.loadProfileImage(it.data, holder.profilePic)

            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_contact_horizontal, parent, false
        )
        return MyViewHolder(view)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView
        var profilePic: ImageView
        var btnRemove:ImageView


        init {
            name = view.findViewById(R.id.txtBadgeTitle)
            profilePic = view.findViewById(R.id.imgDisplayPicture)
            btnRemove = view.findViewById(R.id.btnRemove)
            // The layout has a remove button, but this adapter gives it no click handler and hides
            // it in every row.
            btnRemove.visibility=View.GONE
        }
    }
}
