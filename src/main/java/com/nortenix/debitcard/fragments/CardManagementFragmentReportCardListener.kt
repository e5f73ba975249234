/*
 * Click handler that asks the fragment's listener to open the card management activity for this
 * card with request code 7004; nothing happens when the listener is null.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard

class CardManagementFragmentReportCardListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard
) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The cast throws if the parent fragment is not a BaseFragment.
            fragment.baseCardFragmentListener?.openCardsManagementActivity(
                7004,
                card, fragment.parentFragment as BaseFragment
            )
        }
    }
