/*
 * Lets the user find someone to pay, either by typing an ID or mobile number or by picking from an
 * embedded contact list. Each text change goes from afterTextChanged into a debounced subject. The
 * subject's subscriber sorts the input into an ID or number search and asks the activity-scoped
 * ContactsViewModel to run it, while the predictions adapter fills the field's dropdown. Picking a
 * prediction opens a profile or a fuller result list. Picking a contact checks payment status and
 * the recipient's payment profile, then opens the amount screen for a result; an OK result there
 * closes the host activity.
 */
package com.nortenix.app.kotlin.paycontact.fragment

import com.nortenix.common.reObserve

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.contact.ContactProfileActivity
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import com.nortenix.app.kotlin.paycontact.QuickPayActivity
import com.nortenix.app.kotlin.paycontact.extension.setupCalls
import com.nortenix.app.kotlin.paycontact.groupie.adapter.ContactsPredictionsAdapter
import com.nortenix.app.payment.paycontact.PayContactAmountActivity
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.toolbar.BaseToolbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_quick_pay_search.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickPaySearchFragment : BaseFragment(), TextWatcher, ContactSelectionListener,
    BaseToolbar.SearchDelegate {

    internal var contactsPredictionsAdapter: ContactsPredictionsAdapter? = null
    /**
     * Scoped to the host activity's ViewModelStore, so this fragment shares one ContactsViewModel
     * instance with anything else in that activity that resolves it the same way.
     */
    internal val contactsViewModel: ContactsViewModel by sharedViewModel(from = { activity as ViewModelStoreOwner })

    //DISPOSABLE
    var disposable: Disposable? = null

    //SUBJECTS
    var userInputSubject: BehaviorSubject<String> = BehaviorSubject.create()

    //VARIABLES
    // 1000 = searching by NorteNix ID, 2000 = searching by mobile number
    private var searchedBy: Int = 1000
    /**
     * Kept in step with searchedBy; searchNumberIdOrNumber always sets both together.
     */
    internal var searchType: ContactsPredictionsAdapter.SearchType? =
        ContactsPredictionsAdapter.SearchType.NORTENIX_ID
    /**
     * Last real query, excluding the "View More" row text; it is handed to the list screen when
     * "View More" is tapped.
     */
    private var searchedString = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quick_pay_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        (activity as? QuickPayActivity)?.toolbar?.setTitle("Search")
        (activity as? QuickPayActivity)?.toolbar?.searchDelegate = this
        setupCalls()
    }


    private fun initViews() {
        contactsPredictionsAdapter = ContactsPredictionsAdapter(requireContext())
        //setting up predictions list
        searchField.setDropDownAnchor(R.id.searchField)
        searchField.dropDownVerticalOffset = 4
        searchField.setAdapter(contactsPredictionsAdapter)
        // A prediction row is either a UserInfo result or a String row; other types are ignored.
        searchField.setOnItemClickListener { _, _, position, _ ->
            val data = contactsPredictionsAdapter?.getPredictionResult(position)
            if (data is UserInfo) {
                // The field shows the ID or the active mobile number, matching how the last search
                // was classified. This setText fires afterTextChanged, so the chosen value is
                // searched again.
                searchField.setText(if (searchedBy == 1000) data.nortenixId else data.gsmProfiles.find { it.isActive }?.mobileNumber)
                searchField.setSelection(searchField.length())
                // Selecting yourself is blocked by comparing the current user's chat ID local part
                // with the result's first chat profile userId.
                if (ChatHelper.getCurrentUserJidLocalPart() != data.chatProfiles.firstOrNull()?.userId) {
                    //open profile activity
                    Intent(context, ContactProfileActivity::class.java).apply {
                        putExtra("userInfo", data)
                        // Passes the 1000/2000 code so the profile screen knows whether the user
                        // was found by ID or by number.
                        putExtra("searchType", searchedBy)
                        startActivity(this)
                    }
                } else {
                    showErrorDialog(
                        message = getString(R.string.error_self_search)
                    )
                }
            } else if (data is String) {
                if (data == "View More")
                    findNavController().navigate(
                        R.id.action_fragmentQuickPaySearch_to_fragmentQuickPayList,
                        bundleOf("arg_searched_string" to searchedString)
                    )
                // Only "View More" navigates. Restoring searchedString re-feeds it through
                // afterTextChanged, while any other string clears the field and with it the
                // predictions.
                searchField.setText(if (data == "View More") searchedString else "")
            }
        }

        //creating a flow for user input to prevent unnecessary calls
        disposable?.dispose()
        // debounce emits only after 500 ms without new text, so typing "abcdef" quickly produces
        // one search for "abcdef" instead of one per key. Results are delivered on the main
        // thread.
        disposable = userInputSubject.debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val input = it.trim().toString()
                searchNumberIdOrNumber(input)
            }, {
                it.printStackTrace()
            })
        searchField.addTextChangedListener(this)

        // The cast assumes the layout hosts a ContactListFragment under this id.
        val contactListFragment = childFragmentManager.findFragmentById(
            R.id.contactListFragment
        ) as ContactListFragment
        contactListFragment.setNorteNixContactsHeader("Contacts")
        contactListFragment.contactSelectionListener = this
    }

    private fun navigateToAmountScreen(wallet: Wallet, selectedContact: UIUser) {
        Intent(context, PayContactAmountActivity::class.java).apply {
            putExtra("contact", selectedContact)
            putExtra("extra_wallet", wallet)
            // Request code 5483 is matched in onActivityResult.
            startActivityForResult(this, 5483)
        }
    }

    private val userInfoViewModel: UserInfoViewModel by viewModel()
    override fun onSingleContactSelection(selectedContact: UIUser?) {
        // A null selection is ignored.
        selectedContact ?: return
        (activity as? BasePaymentActivity)?.callPaymentStatusApi { wallet ->
            val userPaymentProfile =
                userInfoViewModel.getUserPaymentProfile(
                    ChatHelper.getJidLocalPart(selectedContact.entityID!!)
                )
            // The payment profile result is observed with this fragment as owner; only a
            // successful response with payment enabled proceeds.
            reObserve(userPaymentProfile, this) {
                if (it.success) {
                    val profile = it.data as ConsumerProfileInfoResponse?
                    if (profile?.paymentEnabled?.toBoolean() == true) {
                        navigateToAmountScreen(wallet, selectedContact)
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
        }
    }

    /**
     * Classifies the input as a mobile number or an ID. For example, "0300" matches the
     * partial-number pattern, so it switches to number mode but does not search yet. "03001234567"
     * matches ^\d{11}$ and is searched. "+92-300-1234567" is searched as "+923001234567" after
     * dashes are stripped. "ali" matches neither pattern and is searched as an ID.
     */
    private fun searchNumberIdOrNumber(string: String) {
        if (string != "View More")
            searchedString = string
        // input looks like a (partial) mobile number
        if (Regex("^((\\+92)|(92)|(0092))-{0,1}\\d{0,3}-{0,1}\\d{0,}$|^\\d{0,}$|^\\d{4}-\\d{0,}$").matches(string)) {
            searchedBy = 2000
            searchType = ContactsPredictionsAdapter.SearchType.MOBILE_NUMBER
            // only search once the mobile number is complete
            if (Regex("^((\\+92)|(92)|(0092))-{0,1}\\d{3}-{0,1}\\d{7}$|^\\d{11}$|^\\d{4}-\\d{7}$").matches(string))
                contactsViewModel.searchUser(string.replace("-", ""))
        } else {
            searchType = ContactsPredictionsAdapter.SearchType.NORTENIX_ID
            searchedBy = 1000
            contactsViewModel.searchUser(string)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Input under 3 non-blank characters clears the predictions and never reaches the subject,
        // so short text triggers no search.
        if (s.isNullOrBlank() || s.toString().trim().length < 3) {
            contactsPredictionsAdapter?.setPredictionResults(arrayListOf())
        } else
            userInputSubject.onNext(s.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the amount screen's OK result and data to whoever started the host activity,
        // then closes it.
        if (requestCode == 5483 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    /**
     * TextWatcher requires these two callbacks; only afterTextChanged does work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The toolbar search delegate callbacks do nothing here; searching is driven by searchField
     * instead.
     */
    override fun onSearchArrowUpClick() {
    }

    override fun onSearchArrowDownClick() {
    }

    override fun onSearchTextChanged(text: String) {
    }

    override fun onSearchBackClick() {
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }
}
