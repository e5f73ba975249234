/*
 * Lists the contributors of a sent chip, with name, display id, picture, contribution date and
 * amount. Date and amount are bound at once from the Contributors item. Name, id and picture are
 * filled later, when the ChatHelper user lookup for the contributor's domain-qualified id emits.
 * updateDataSet swaps the whole list and rebinds every row.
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
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.TimeUtils

/**
 * dataList is read by position on each bind, and every replacement goes through updateDataSet.
 */
class ChipSentDetailContributorAdapter(var dataList: List<ChipInDetailResponse.Contributors>) :
    RecyclerView.Adapter<ChipSentDetailContributorAdapter.MyViewHolder>() {


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Keeps the caller's list as it is and redraws all rows, because no finer change is reported.
     */
    fun updateDataSet(data: List<ChipInDetailResponse.Contributors>) {
        dataList=data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataItem = dataList[position]
        val uiUserLiveData =
            ChatHelper.getUserByEntityId(ChatHelper.attachDomain(dataItem.contributorId))
        // The row's context must be a LifecycleOwner, or this cast throws ClassCastException.
        uiUserLiveData.reObserve(
            holder.itemView.context as LifecycleOwner,
            Observer {
                // With no data in the result, both text fields are set to null and show as empty.
                holder.name.text = it.data?.name
                holder.nortenixId.text = it.data?.norteNixIdForDisplay
                ImageLoader.loadProfileImage(it.data, holder.profilePic)
            }
        )

        // A contribution date of zero is shown as a single space rather than a formatted date. A
        // null date is shown as a single space as well.
        if(dataItem.contributionDate == null || dataItem.contributionDate.toString()=="0"){
            holder.chipDate.text=" "
        } else{
            // Only a non-null, non-zero date gets this far, and TimeUtils.getFullDate formats it.
            holder.chipDate.text = TimeUtils.getFullDate(dataItem.contributionDate ?: 0L)
        }

        // The "Rs. " prefix is fixed in the code and goes before whatever
        // CommonUtils.formatCurrency returns for the amount.
        holder.chipPrice.text = "Rs. " + CommonUtils.formatCurrency(dataItem.contributedAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_contact_chip_contributor, parent, false
        )
        return MyViewHolder(view)
    }

    /**
     * The layout's title and subtitle views hold the name and display id, chipDate holds the date
     * and chipPrice holds the amount.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView
        var nortenixId: TextView
        var profilePic: ImageView
        var chipDate:TextView
        var chipPrice:TextView

        init {
            name = view.findViewById(R.id.txtBadgeTitle)
            nortenixId = view.findViewById(R.id.txtBadgeSubTitle)
            profilePic = view.findViewById(R.id.imgDisplayPicture)
            chipDate = view.findViewById(R.id.chipDate)
            chipPrice = view.findViewById(R.id.chipPrice)
        }
    }
}
