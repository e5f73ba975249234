package com.nortenix.app.kotlin.merchant.adapter.groupie.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.merchant.model.ConsumerMerchantBranch
import com.nortenix.common.enums.MerchantFilter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * One merchant branch in the merchant lists (all merchants, a category, billers, QuickPay search):
 * logo, branch name with the searched text highlighted, and a follow button. actionType tells the
 * click listener whether the row itself or its follow button was tapped.
 */
class MerchantItem(
    val consumerMerchantBranch: ConsumerMerchantBranch,
    val highlightText: String?,
    val filterType: MerchantFilter?
) : Item<ViewHolder>() {

    enum class ActionType { NORMAL, FOLLOW }

    var actionType = ActionType.NORMAL

    override fun getLayout() = R.layout.item_merchant

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        val name = consumerMerchantBranch.branchFullName ?: consumerMerchantBranch.branchName ?: ""
        itemView.findViewById<TextView>(R.id.txtBadgeTitle).text = Helper.highlightText(name, highlightText)
        itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text = consumerMerchantBranch.category
        ImageLoader.loadCircularImage(name, consumerMerchantBranch.companyLogo, itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
        itemView.findViewById<TextView>(R.id.btnFollow).apply {
            // Billers are picked, not followed
            visibility = if (filterType == MerchantFilter.BILLER) View.GONE else View.VISIBLE
            text = context.getString(if (consumerMerchantBranch.isBotFollowed) R.string.merchant_following else R.string.merchant_follow)
            setOnClickListener {
                actionType = ActionType.FOLLOW
                itemView.performClick()
            }
        }
        itemView.setOnTouchListener { _, _ ->
            actionType = ActionType.NORMAL
            false
        }
    }
}
