package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard

class CardOrderedFragmentManageCardListener(
    private val fragment: CardOrderedFragment,
    private val card: DebitCard
) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Code 7005 sets this entry apart from the card management codes 7000, 7001 and 7004.
            fragment.baseCardFragmentListener?.openCardsManagementActivity(
                7005,
                card, fragment.parentFragment as BaseFragment
            )
        }
    }
