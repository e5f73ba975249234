/*
 * Lets the user pick one contact to pay, then checks the wallet and that contact's payment profile
 * before opening the amount screen. A single-select ContactListFragment reports the choice through
 * onSingleContactSelection. callPaymentStatusApi supplies the wallet, and the profile LiveData
 * observer hands the result to onContactPaymentProfile. Search text typed in the toolbar filters
 * the fragment's list, and the search back arrow closes the activity. onActivityResult finishes
 * this screen when the amount flow returns RESULT_OK, and handles scan results and other results
 * by their request code.
 */
package com.nortenix.app.payment.paycontact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.contact.AddByNorteNixIDActivity
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.model.Result
import com.nortenix.app.databinding.ActivitySelectUsersBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.toolbar.BaseToolbar
import timber.log.Timber

class PayContactSelectActivity : BasePaymentActivity(), ContactSelectionListener,
    BaseToolbar.SearchDelegate {

    var allowGlobalSearch: Boolean = false

    //region Data Fields
    var contact: UIUser? = null
    //endregion

    //region View Fields
    lateinit var binding: ActivitySelectUsersBinding

    lateinit var toolbar: DefaultToolbar
    /**
     * Assigned in onCreate; onSearchTextChanged calls it, so it must be set before any search
     * callback arrives.
     */
    lateinit var fragment: ContactListFragment
    //endregion

    //region Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = DefaultToolbar(this)
        // A "title" extra replaces the default pay-contact title.
        toolbar.setTitle(intent.getStringExtra("title") ?: resources.getString(R.string.pay_contact))
        toolbar.setSearchHint(getString(R.string.search_contacts))

        // This activity receives the toolbar's search text and its arrow and back events.
        toolbar.searchDelegate = this
        fragment = ContactListFragment.newInstance(multiSelect = false)
        // The list is in single-select mode, so the choice comes back through
        // onSingleContactSelection.
        fragment.contactSelectionListener = this

        // Kept off the back stack, so the first back press closes the activity.
        supportFragmentManager.beginTransaction()
            .add(R.id.loadFragment, fragment, "ContactListFragment")
            .commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch below needs RESULT_OK; any other result is dropped.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The amount flow finished successfully, so this screen reports RESULT_OK to its own
            // caller and closes.
            PaymentExtras.REQUEST_CODE_WHOOPS -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The scanned text is only shown in a short toast, and this branch does not finish the
            // activity.
            PaymentExtras.REQUEST_CODE_RESULT_SCAN -> {
                data?.run {
                    val result: String = getStringExtra(Intent.EXTRA_TEXT).orEmpty()
                    Intent(
                        Intent.ACTION_SEND,
                        Uri.parse(result)
                    ).apply {
                        Toast.makeText(
                            applicationContext,
                            result,
                            Toast.LENGTH_SHORT
                        )
                            .show();
                    }
                }
            }
            else -> {
                data?.run {
                    when {
                        // A result carrying EXTRA_SHORTCUT_INTENT is returned unchanged to this
                        // activity's caller.
                        hasExtra(Intent.EXTRA_SHORTCUT_INTENT) -> {
                            setResult(Activity.RESULT_OK, this)
                            finish()
                        }
                        else -> {
                            // The screen finishes only when EXTRA_RETURN_RESULT holds Boolean
                            // true; any other value, or no extra at all, is only logged.
                            getSerializableExtra(Intent.EXTRA_RETURN_RESULT)?.let {
                                if (it == true) {
                                    Timber.e("activity_result_default : REQUEST_CODE")
                                    finish()
                                } else {
                                    Timber.e("activity_result_default : EXTRA_RETURN_RESULT")
                                }
                            } ?: run {
                                Timber.e("activity_result_default : NULL")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_contact_select, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            //AddContact
            R.id.addContact -> {
                // This is started without a request code, so nothing comes back to
                // onActivityResult from the add-contact screen.
                startActivity(Intent(this, AddByNorteNixIDActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion

    //region Overrides
    override fun onSingleContactSelection(selectedContact: UIUser?) {
        // A null selection does nothing.
        selectedContact?.let {
            // The wallet must be usable before the contact's payment profile is asked for; the
            // observer opens the amount screen only for a contact with payments enabled.
            callPaymentStatusApi { wallet ->
                contact = it
                // The observer is bound to this activity's lifecycle, so it stops once the
                // activity is destroyed. contact is set first, so it holds the last contact whose
                // wallet check passed.
                userInfoViewModel.getUserPaymentProfile(it.jidLocalPart)
                    .observe(this, PayContactSelectActivityOnSingleContactSelection1Observer(this, wallet, it))
            }
        }
    }

    /** The contact's payment profile came back: on to the amount screen, or the reason not. */
    fun onContactPaymentProfile(wallet: Wallet, user: UIUser, result: Result<*>) {
        if (result.success) {
            // A missing profile, or a paymentEnabled that does not convert to true, leads to the
            // not-enabled error dialog.
            val profile = result.data as ConsumerProfileInfoResponse?
            if (profile?.paymentEnabled?.toBoolean() == true) {
                // REQUEST_CODE_WHOOPS makes the amount flow's OK result reach the branch in
                // onActivityResult that closes this screen.
                startActivityForResult(Intent(this, PayContactAmountActivity::class.java).apply {
                    putExtra("contact", user)
                    putExtra("extra_wallet", wallet)
                }, PaymentExtras.REQUEST_CODE_WHOOPS)
            } else {
                showErrorDialog(message = getString(R.string.error_recipient_payment_not_enabled, user.name))
            }
        } else {
            // A failed profile request goes to the shared error handling and skips the payment
            // check.
            handleErrors(result)
        }
    }
    //endregion

    override fun onSearchTextChanged(text: String) {
        // Search text is forwarded unchanged.
        fragment.filterList(text)
    }

    override fun onSearchArrowUpClick() {
        // Do nothing
    }

    override fun onSearchArrowDownClick() {
        // Do nothing
    }

    /**
     * Leaving search closes the whole screen, not only the search field.
     */
    override fun onSearchBackClick() {
        finish()
    }

}
