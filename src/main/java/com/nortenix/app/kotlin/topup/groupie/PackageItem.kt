/*
 * Binds one TopUpPackage to a Groupie list row, choosing a title string and drawable per package.
 * PREPAID gets a clock icon and POSTPAID a bill-split icon, and nothing else is stored or handled.
 */
package com.nortenix.app.kotlin.topup.groupie

import com.nortenix.app.R
import com.nortenix.app.databinding.ItemTopUpPackageBinding
import com.nortenix.common.enums.TopUpPackage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PackageItem(val topUpPackage: TopUpPackage) : Item<ViewHolder>(){

    private lateinit var binding: ItemTopUpPackageBinding

    override fun getLayout(): Int {
        return R.layout.item_top_up_package
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The binding is taken again on every bind call because Groupie can hand this item a
        // different view each time.
        binding = ItemTopUpPackageBinding.bind(viewHolder.itemView)
        when(topUpPackage) {

            TopUpPackage.PREPAID -> {
                binding.tvTitle.text = "Pre-Paid"
                binding.pkgImg.setImageResource(R.drawable.ic_clock)
            }

            TopUpPackage.POSTPAID-> {
                binding.tvTitle.text = "Post-Paid"
                binding.pkgImg.setImageResource(R.drawable.ic_billsplit_white)
            }
        }
    }

}
