/*
 * Renders one top-up bundle as a Groupie list card, showing or hiding the validity, description,
 * info rows, promotion banner and struck-through old price based on which fields are present. The
 * buy button reuses the whole item's click: it sets the action type to BUY, fires the item view's
 * click and then resets it to NONE. A click listener that calls getActionType() during that click
 * can therefore tell a buy apart from a plain tap on the card.
 */
package com.nortenix.app.kotlin.topup.groupie

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.databinding.TopupSelectBundleItemBinding
import com.nortenix.app.kotlin.topup.model.TopUpBundleResponse
import com.nortenix.common.utils.CommonUtils
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import timber.log.Timber

class BundleItem(val topUpBundleResponse: TopUpBundleResponse) : Item<ViewHolder>() {

    /**
     * Only BUY while the buy button's own listener runs; otherwise NONE.
     */
    private var actionType: ActionType = ActionType.NONE
    fun getActionType(): ActionType = actionType
    fun setActionType(actionType: ActionType) {
        this.actionType = actionType
    }

    private lateinit var binding: TopupSelectBundleItemBinding
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // Replaced on every bind, so it always points at the most recently bound view.
        binding = TopupSelectBundleItemBinding.bind(viewHolder.itemView)

        binding.bundleName.text = topUpBundleResponse.name
        // A null price is shown as 0.0 rather than hiding the label.
        binding.bundlePrice.text = "Rs. ${CommonUtils.formatCurrency(topUpBundleResponse.price ?: 0.0)}"
        Timber.tag(BundleItem::class.java.simpleName).d(topUpBundleResponse.toString())
        if (topUpBundleResponse.validityPeriod.isNullOrBlank()) {
            binding.bundleValidity.visibility = View.GONE
        } else {
            binding.bundleValidity.visibility = View.VISIBLE
            binding.bundleValidity.text = "Valid for ${topUpBundleResponse.validityPeriod}"
        }

        if (!topUpBundleResponse.description.isNullOrEmpty()) {
            binding.bundleDesc.text = topUpBundleResponse.description?.toString()
            binding.bundleDesc.visibility = View.VISIBLE
        } else {
            binding.bundleDesc.visibility = View.GONE
        }


        binding.buyButton.setOnClickListener {
            setActionType(ActionType.BUY)
            // performClick runs the item view's click listener synchronously, so the listener sees
            // BUY before the next line resets it.
            viewHolder.itemView.performClick()
            setActionType(ActionType.NONE)
        }

        // Recycled views keep rows from an earlier bundle, so without this clear the rows would
        // pile up on every rebind.
        binding.lytPlaceHolder.removeAllViews()
        Timber.tag("BundleInfo").d(topUpBundleResponse.name.toString())
        binding.lytPlaceHolder.visibility = View.GONE
        // The container shows whenever info is non-null, even if every entry is skipped below.
        if (topUpBundleResponse.info != null) {
            binding.lytPlaceHolder.visibility = View.VISIBLE
            topUpBundleResponse.info!!.forEach {
                Timber.tag("BundleInfo")
                    .d("${it.key} : ${it.value}")
                // An entry is skipped when its key or its value is null or empty.
                if (!it.key.isNullOrEmpty() && !it.value.isNullOrEmpty()) {
                    val viewInfo: View = LayoutInflater.from(viewHolder.itemView.context)
                        .inflate(
                            R.layout.topup_select_bundle_inner_item,
                            binding.lytPlaceHolder,
                            false
                        )
                    viewInfo.findViewById<TextView>(R.id.bundlekey).text =
                        it.key.toString()
                    viewInfo.findViewById<TextView>(R.id.bundleValue).text =
                        it.value.toString()
                    binding.lytPlaceHolder.addView(viewInfo)
                }
            }
        }


        // Change margin if promotion is visible/gone
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // A null isPromo counts as false, which hides the banner and sets the header's top margin
        // to 0.
        if (topUpBundleResponse.isPromo == true) {
            binding.lytPromotionBanner.rootView.visibility = View.VISIBLE
            layoutParams.topMargin =
                viewHolder.itemView.context.resources.getDimension(R.dimen._27sdp).toInt()
        } else {
            layoutParams.topMargin = 0
            binding.lytHeader.layoutParams = layoutParams
            binding.lytPromotionBanner.rootView.visibility = View.GONE
        }
        binding.lytHeader.layoutParams = layoutParams


        // Old Price strike
        binding.tvOldPrice.visibility =
            if (topUpBundleResponse.oldPrice == null) View.GONE else View.VISIBLE
        topUpBundleResponse.oldPrice?.let {
            val strikePrice = "Rs. ${CommonUtils.formatCurrency(it.toDouble())}"

            val spannable = SpannableStringBuilder()
            // Arguments are evaluated left to right, so the start is read as 0 before append runs
            // and the end is the full length. For a text of 7 characters, the span covers 0 to 7.
            spannable.setSpan(
                StrikethroughSpan(),
                spannable.length,
                spannable.append(strikePrice).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvOldPrice.text = spannable

        }


    }

    override fun getLayout(): Int {
        return R.layout.topup_select_bundle_item
    }


    enum class ActionType {
        BUY, NONE
    }

}
