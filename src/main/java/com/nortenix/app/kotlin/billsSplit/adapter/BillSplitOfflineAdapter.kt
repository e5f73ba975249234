/*
 * Lists bill-split participants with their amounts and lets the user tick unpaid others as paid
 * offline. Ticked rows collect in paidOfflineMap. Each bind tags the row with the participant's
 * domain-attached id. The row is then filled from usersMap, or it shows a shimmer placeholder
 * while the user is fetched and cached. updateLayout posts the text and checkbox state after a
 * delay. The tag check drops updates for a row the holder no longer shows.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.utils.CommonUtils
import io.supercharge.shimmerlayout.ShimmerLayout

class BillSplitOfflineAdapter(private val participantList: List<BillSplitParticipantDetailVo>) : RecyclerView.Adapter<BillSplitOfflineAdapter.MyViewHolder>() {

    private val usersMap: HashMap<String, UIUser> =
        hashMapOf<String, UIUser>()

    /**
     * Read once when the adapter is built. If it is null, no row gets the "(Me)" label and every
     * row goes through the paid/due check.
     */
    private val currentUser = ChatHelper.getCurrentUser()

    /**
     * Keyed by adapter position, with the participant at that position as the value. It is public,
     * so the selection can be read outside the adapter.
     */
    val paidOfflineMap = HashMap<Int, BillSplitParticipantDetailVo>()

    companion object {
        private val TAG = BillSplitOfflineAdapter::class.java.simpleName
    }

    override fun getItemCount() = participantList.size

    /**
     * The image loads at once, but name, id and checkbox change only after preloadDelay. The delay
     * is 0 on a cache hit and 500 ms right after a fetch.
     */
    private fun updateLayout(uiUser: UIUser?, holder: MyViewHolder, entityId: String, preloadDelay: Long = 0) {
        ImageLoader.loadProfileImage(uiUser, holder.picView)
        val boundTo = holder.itemView.tag
        holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).postDelayed({
            // The holder may have been bound to another participant's row meanwhile.
            if (holder.itemView.tag != boundTo) return@postDelayed
            holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).visibility = View.GONE
            holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).stopShimmerAnimation()
            var name = uiUser?.name

            if (currentUser != null && entityId == currentUser.entityID) {
                name = "${uiUser?.name} (Me)"
                holder.checkBox.visibility = GONE

            } else {

                // Finds the participant by comparing its domain-attached consumer with the user's
                // entityID. A missing match or a null uiUser gives a null status. That counts as
                // not "DUE", so the row is greyed and has no box, like a row with status "PAID".
                val isNotPaid =
                    participantList.firstOrNull { ChatHelper.attachDomain(it.consumer) == uiUser?.entityID }?.status == "DUE"

                if (isNotPaid) {
                    holder.checkBox.isEnabled = true
                    // The box shows whether this position is in paidOfflineMap; a change fires the
                    // listener, which puts or drops this same position, so map and box stay in step.
                    holder.checkBox.isChecked = paidOfflineMap.containsKey(holder.adapterPosition)
                    holder.checkBox.visibility = VISIBLE
                    holder.amountView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.black
                        )
                    )
                } else {
                    holder.checkBox.isEnabled = false
                    // If the box was checked, this fires the listener, which removes this position
                    // from paidOfflineMap.
                    holder.checkBox.isChecked = false
                    holder.checkBox.visibility = GONE
                    holder.amountView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.grey
                        )
                    )
                }
            }

            holder.name.text = name
            holder.nortenixId.text = uiUser?.norteNixIdForDisplay
        }, preloadDelay)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val participant = participantList[position]
        val entityId = ChatHelper.attachDomain(participant.consumer)
        // Marks whose row the holder shows now, for the lookup and the delayed update below.
        holder.itemView.tag = entityId
        if (this.usersMap.containsKey(entityId)) {
            updateLayout(usersMap[entityId], holder, entityId)
        } else {
            holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).visibility =
                View.VISIBLE
            // The arrow stays hidden during the placeholder; updateLayout does not touch it.
            holder.itemView.findViewById<ImageView>(R.id.arrowRight1).visibility = View.GONE
            holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout)
                .setShimmerAnimationDuration(700)
            holder.itemView.findViewById<ShimmerLayout>(R.id.shimmer_layout).startShimmerAnimation()

            val userLiveData = ChatHelper.getUserByEntityId(entityId)
            // Each uncached bind adds an observer, with the row's context as lifecycle owner. A
            // failed result or null data leaves the shimmer running. A success is cached whatever
            // row the holder now shows, but it is drawn only if the tag still matches.
            userLiveData.observe((holder.itemView.context as LifecycleOwner)) { results ->
                if (results.success && results.data != null) {
                    val user: UIUser = results.data!!
                    usersMap[user.entityID!!] = user
                    if (holder.itemView.tag == entityId) updateLayout(user, holder, user.entityID!!, 500)
                }
            }
        }

        // Set on every bind, cached or not, so the amount never waits for the user lookup.
        holder.amountView.text = "Rs. " + CommonUtils.formatCurrency(participant.amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bill_split_offline_payment_list_item, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById<TextView>(R.id.userName)
        var nortenixId: TextView = view.findViewById<TextView>(R.id.bill_split_nortenix_id)
        var amountView: TextView = view.findViewById<TextView>(R.id.amount)
        var picView: ImageView = view.findViewById<ImageView>(R.id.userImage)
        var checkBox: CheckBox = view.findViewById<CheckBox>(R.id.checkbox_user)

        init {
            // A tap anywhere on the row toggles the box only while it is visible. The current
            // user's row and rows not "DUE" keep their hidden box unchanged.
            view.setOnClickListener {
                val checkBox: CheckBox? = view.findViewById<CheckBox>(R.id.checkbox_user)
                if (checkBox != null && checkBox.visibility == VISIBLE) {
                    checkBox.toggle()
                }
            }
            // Installed once per holder. It reads adapterPosition when the change happens, so it
            // always updates the entry for the row the holder shows then.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    paidOfflineMap[adapterPosition] = participantList[adapterPosition]
                } else {
                    paidOfflineMap.remove(adapterPosition)
                }
            }
        }

    }
}
