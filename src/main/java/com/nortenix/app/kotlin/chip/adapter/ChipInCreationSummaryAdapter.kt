/*
 * Shows a read-only list of users, each row holding the user's name and a profile picture loaded
 * by ImageLoader. The remove button from the shared row layout is hidden once, when each holder is
 * created. Binding never changes that button, so recycled holders keep it hidden.
 */
package com.nortenix.app.kotlin.chip.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser

/**
 * getItemCount and onBindViewHolder read dataList directly, so after the list is replaced the
 * adapter must be notified before rows match it.
 */
class ChipInCreationSummaryAdapter(
    var dataList: List<UIUser>

) : RecyclerView.Adapter<ChipInCreationSummaryAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.txtBadgeTitle)
        var profilePic: ImageView = view.findViewById(R.id.imgDisplayPicture)
        var btnRemove: ImageView = view.findViewById<ImageView>(R.id.btnRemove).apply {
            visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chip_in_invitee_sent, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val user = dataList[position]
        holder.name.text = user.name
        holder.btnRemove
        ImageLoader.loadProfileImage(user, holder.profilePic)
    }
}
