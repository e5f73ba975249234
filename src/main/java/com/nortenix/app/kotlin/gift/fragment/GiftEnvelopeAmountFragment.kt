/*
 * Shows the amount-entry step of the gift envelope flow by hosting a payment amount screen as a
 * child fragment. When the view is created, it reads a contact id and a wallet from the arguments,
 * looks up the contact, and then embeds the amount screen. That screen's next action navigates to
 * the theme step with the amount, contact, wallet and consumer profile.
 */
package com.nortenix.app.kotlin.gift.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.payment.amount.PayAmountFragment
import com.nortenix.common.fragment.BaseFragment

class GiftEnvelopeAmountFragment : BaseFragment(){

    companion object {
        const val EXTRAS_USER_ID = "extras_user_id"
        const val EXTRAS_WALLET = "extras_wallet"
    }

    /**
     * Stays null if the arguments lack a wallet or hold another Parcelable type; in that case no
     * amount screen is added at all.
     */
    private var wallet: Wallet? = null
    private var selectedContact: UIUser? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initAmountFragment(){
        if (wallet != null) {
            // The second callback argument is ignored. The amount is passed on as a string, and
            // R.id.payAmount is recorded as the source fragment for the theme step.
            val fragment = PayAmountFragment.newInstance(wallet!!,
                    selectedContact?.name,
                    selectedContact?.norteNixIdForDisplay,
                    selectedContact?.imageUrl,
                    onNextClick = { amount, _, profile ->
                        findNavController().navigate(R.id.action_payAmount_to_giftEnvelopeTheme, bundleOf(
                                "extras_amount" to amount.toString(),
                                "extras_user" to selectedContact,
                                "extras_source" to wallet,
                                "extras_fragment" to R.id.payAmount,
                                "extras_consumer_profile" to profile
                        ))
                    },
                    uiUser = selectedContact)

            // Using replace means a repeat call swaps out any amount screen already in the
            // container instead of stacking a second one on top.
            childFragmentManager.beginTransaction()
                    .replace(view?.findViewById<FrameLayout>(R.id.lytPayAmountFragment)!!.id,
                            fragment, PayAmountFragment::class.java.simpleName)
                    .commit()
        }
    }

    private fun initViews() {
        (activity as? GiftEnvelopeActivity)?.apply {
            toolbar?.setTitle("Select Gift Amount")
        }

        // This must run before initAmountFragment, which reads both selectedContact and wallet. If
        // the id key is missing, getLong yields 0, which is then looked up like any other id.
        arguments?.let {
            selectedContact = ChatHelper.getContactById(it.getLong(EXTRAS_USER_ID))
            wallet = it.getParcelable<Parcelable>(EXTRAS_WALLET) as? Wallet
        }

        initAmountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.nortenix.app.R.layout.fragment_gift_envelope_amount, container, false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
