/*
 * Shows bill-split participants in a list, each row with a status label, an amount, and a name and
 * ID fetched by entity ID. Each bind first restores the default colours, visibility and height
 * captured when the holder was created, then applies status styling, so a recycled row keeps no
 * decline layout from its last use. Fetched users are cached in usersMap so later binds skip the
 * shimmer. Each holder records the entity ID it is showing, and any delayed or async update for a
 * different ID is dropped.
 */
package com.nortenix.app.kotlin.billsSplit.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.ResourceUtils

import kotlinx.android.synthetic.main.view_bill_split_participant.view.*

class BillSplitReceivedRequestMainAdapter(private val nameList: MutableList<BillSplitParticipantDetailVo>, private val cameFromSent:Boolean) : RecyclerView.Adapter<BillSplitReceivedRequestMainAdapter.MyViewHolder>() {

    companion object {
        private val TAG = BillSplitReceivedRequestMainAdapter::class.java.simpleName
    }

    // Keyed by the user's own entityID, while lookups use attachDomain(vo.consumer), so a cache
    // hit needs the two to be equal.
    private val usersMap = HashMap<String, UIUser>()

    private var currentUser: UIUser? = null

    // Read once per adapter, and used only to add the "(Me)" suffix.
    init {
        currentUser = ChatHelper.getCurrentUser()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.bill_split_billed_equal_name)
        var nortenixId: TextView = view.findViewById(R.id.bill_split_nortenix_id)
        var amountView: TextView = view.findViewById(R.id.bill_split_billed_equal_price)
        internal var picView: ImageView = view.findViewById(R.id.bill_split_billed_equal_image)
        internal var paidStatusView: TextView = view.findViewById(R.id.bill_split_paidStatus)
        var relativeRootRoot: RelativeLayout = view.findViewById(R.id.relativeRoot)
        var lytReasonDecline: LinearLayout = view.findViewById(R.id.lytReasonDecline)
        var uxSeparator: View = view.findViewById(R.id.uxSeparator)
        var txtDeclineReason: TextView = view.findViewById(R.id.txtDeclineReason)
        /**
         * Taken from the freshly inflated view, before any bind changes it, so onBindViewHolder
         * can reset these four properties.
         */
        internal val defaultStatusColors = paidStatusView.textColors
        internal val defaultReasonVisibility = lytReasonDecline.visibility
        internal val defaultSeparatorVisibility = uxSeparator.visibility
        internal val defaultRootHeight = relativeRootRoot.layoutParams.height
        /**
         * Set on every bind and compared by the delayed and async callbacks to spot a holder that
         * has been rebound.
         */
        internal var boundEntityId: String? = null
    }

    // Loads the picture at once, but sets the name and ID only after preloadDelay, which is 0 for
    // cached users and 500 ms after a fetch. Both are skipped if the holder has been rebound
    // meanwhile.
    private fun updateLayout(uiUser: UIUser?, holder: MyViewHolder, entityId: String, preloadDelay: Long = 0) {
        ImageLoader.loadProfileImage(uiUser, holder.picView)
        holder.itemView.shimmer_layout.postDelayed({
            if (holder.boundEntityId != entityId) return@postDelayed
            holder.itemView.shimmer_layout.visibility = View.GONE
            holder.itemView.shimmer_layout.stopShimmerAnimation()
            // For example, if the current user's name is Asha, their own row reads "Asha (Me)".
            if (currentUser != null && entityId == currentUser!!.entityID) {
                holder.name.text = uiUser!!.name!! + " (Me)"
            } else {
                holder.name.text = uiUser!!.name
            }
            holder.nortenixId.text = uiUser.norteNixIdForDisplay
        }, preloadDelay)
    }

    // Shows the decline reason and sets the row to WRAP_CONTENT so the extra text fits. The next
    // bind restores the default height.
    private fun updateSplitItemUIState(holder: MyViewHolder, billSplit: BillSplitParticipantDetailVo) {
        holder.lytReasonDecline.visibility = View.VISIBLE
        holder.uxSeparator.visibility = View.GONE
        holder.txtDeclineReason.text = billSplit.declineReason
        holder.relativeRootRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

    }

    // Inserts at pos and redraws the whole list.
    fun add(detailVo: BillSplitParticipantDetailVo, pos: Int) {
        nameList?.add(pos, detailVo)
        notifyDataSetChanged()
    }

    // Makes no notify call, so the list redraws only on a later notify.
    fun addAll(list: List<BillSplitParticipantDetailVo>) {
        nameList.addAll(list)
    }

    override fun getItemCount(): Int {
        return nameList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val vo = nameList[position]
        val entityId = ChatHelper.attachDomain(vo.consumer)
        holder.boundEntityId = entityId
        // Resets before status styling, because a recycled holder may still carry red text or an
        // expanded reason.
        holder.paidStatusView.setTextColor(holder.defaultStatusColors)
        holder.lytReasonDecline.visibility = holder.defaultReasonVisibility
        holder.uxSeparator.visibility = holder.defaultSeparatorVisibility
        holder.relativeRootRoot.layoutParams.height = holder.defaultRootHeight
        if (!TextUtils.isEmpty(vo.status)) {
            if (!cameFromSent) {
                holder.paidStatusView.visibility = View.VISIBLE
                // For received requests, each known code maps to a fixed label, and PAID_OUTSIDE
                // is shown as "PAID OFFLINE".
                when (vo.status) {
                    "DUE" -> holder.paidStatusView.text = "DUE"
                    "PAID_OUTSIDE" -> holder.paidStatusView.text = "PAID OFFLINE"
                    "PAID" -> holder.paidStatusView.text = "PAID"
                    "DECLINED" -> holder.paidStatusView.setText("DECLINED")
                }
            } else {
                // Rewrites the status on the list item itself, so later binds of this row show
                // "PAID OFFLINE" directly.
                if (vo.status == "PAID_OUTSIDE") vo.status = "PAID OFFLINE"
                holder.paidStatusView.visibility = View.VISIBLE
                holder.paidStatusView.text = vo.status
            }

            // Runs for both sent and received rows, after the label text is set.
            if (vo.status.equals("DECLINED")) {
                holder.paidStatusView.setTextColor(ResourceUtils.getColor(R.color.ux_transaction_red))
                // An empty reason keeps the compact row and shows only the red label.
                if (!TextUtils.isEmpty(vo.declineReason)) {
                    updateSplitItemUIState(holder, vo)
                }
            }
        }
        // Cached users are shown at once; others are loaded behind a shimmer first
        if (usersMap.containsKey(entityId)){
            updateLayout(usersMap[entityId], holder, entityId)
        }else{
            holder.itemView.shimmer_layout.visibility = View.VISIBLE
            holder.itemView.arrowRight1.visibility = View.GONE
            holder.itemView.shimmer_layout.setShimmerAnimationDuration(700)
            holder.itemView.shimmer_layout.startShimmerAnimation()
            // The row's context must be a LifecycleOwner, or this cast throws.
            ChatHelper.getUserByEntityId(ChatHelper.attachDomain(vo.consumer)).observeOnce(holder.itemView.context as LifecycleOwner) { result ->
                (result.data as UIUser?)?.let { uiUser ->
                    uiUser.entityID?.let {
                        // Cached even if the holder has moved on, so a later bind of this user
                        // skips the fetch.
                        usersMap[it] = uiUser
                    }
                    // Prevents a late result from writing another participant's details into a
                    // recycled row.
                    if (holder.boundEntityId == entityId) {
                        updateLayout(uiUser, holder, entityId, 500)
                    }
                }

            }
        }
        // Set on every bind, without waiting for the user lookup.
        holder.amountView.text = "Rs. " + CommonUtils.formatCurrency(vo.amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_bill_split_participant, parent, false)
        return MyViewHolder(itemView)
    }

}
