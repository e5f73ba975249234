/*
 * Lets the user pick a gift recipient from an embedded contact list, then checks that the
 * recipient can receive payments before moving on. onViewCreated sets the toolbar title and wires
 * the child ContactListFragment: it registers this fragment as the selection listener and sends
 * the search text to the list's filter. A selection first runs the host activity's payment status
 * call, whose callback supplies the wallet. Inside that callback the contact's payment profile is
 * fetched and observed, and only a successful, payment-enabled result navigates to the amount
 * screen.
 */
package com.nortenix.app.kotlin.gift.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.gift.GiftEnvelopeActivity
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Responsible for picking a contact
 */
class GiftEnvelopeSelectContactFragment : BaseFragment(), ContactSelectionListener {

    /**
     * Scoped to this fragment through Koin and used only for the recipient profile lookup.
     */
    val userInfoViewModel: UserInfoViewModel by viewModel()

    private fun initContactList() {
        // The inflated layout must host a ContactListFragment under this id, so this runs only
        // after the view exists; any other fragment type there throws on the cast.
        val contactListFragment =
            childFragmentManager.findFragmentById(R.id.fragmentContactsList) as ContactListFragment

        contactListFragment.contactSelectionListener = this

        requireView().findViewById<EditText>(R.id.editTextSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Whitespace is trimmed before filtering, so "  ann " filters by "ann" and a
                    // blank entry such as "   " becomes an empty filter.
                    contactListFragment.filterList(
                        if (s.isNotEmpty()) s.trim().toString() else ""
                    )
                }

                override fun afterTextChanged(editable: Editable) {}

            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gift_envelope_select_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The cast throws if the host is a different activity type; with no activity attached, the
     * title step is skipped.
     */
    fun initViews() {
        (activity as GiftEnvelopeActivity?)?.toolbar?.setTitle("Select Contact")
        initContactList()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    /**
     * Expects a non-null contact with a non-null entityID. The profile is looked up by the local
     * part of that JID, while the value passed onward is the contact's id.
     */
    override fun onSingleContactSelection(selectedContact: UIUser?) {
        (activity as? BasePaymentActivity)?.callPaymentStatusApi { wallet: Wallet ->
            userInfoViewModel.getUserPaymentProfile(
                ChatHelper.getJidLocalPart(selectedContact!!.entityID!!)
            ).reObserve(
                this,
                Observer {
                    if (it.success) {
                        val consumerProfileInfoResponse: ConsumerProfileInfoResponse? =
                            it.data as ConsumerProfileInfoResponse?
                        if (consumerProfileInfoResponse?.paymentEnabled?.toBoolean() == true) {
                            val bundle: Bundle? = bundleOf(
                                "extras_wallet" to wallet,
                                EXTRAS_USER_ID to selectedContact.id
                            )
                            findNavController().navigate(
                                R.id.action_selectContact_to_payAmount,
                                bundle
                            )
                        } else {
                            showErrorDialog(
                                message = getString(
                                    R.string.error_recipient_payment_not_enabled,
                                    selectedContact.name
                                )
                            )
                        }
                    } else {
                        (activity as? BasePaymentActivity)?.handleErrors(it)
                    }
                }
            )
        }
    }

    companion object {
        const val EXTRAS_USER_ID = "extras_user_id"
    }
}
