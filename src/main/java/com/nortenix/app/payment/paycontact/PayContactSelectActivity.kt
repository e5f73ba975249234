package com.nortenix.app.payment.paycontact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivitySelectUsersBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.ContactSelectionListener
import com.nortenix.app.kotlin.chat.contact.fragment.ContactListFragment
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.toolbar.BaseToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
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
    lateinit var fragment: ContactListFragment
    private val contactsViewModel by viewModel<PayContactSelectActivityViewModel>()
    //endregion

    //region Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbarFragment = supportFragmentManager.findFragmentById(R.id.toolBar) as DefaultToolbar
        this.toolbar = toolbarFragment
        toolbar.onCreate()
        toolbar.setTitle(resources.getString(R.string.pay_contact))
        toolbar.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow))
        toolbar.setSearchPlaceholder(getString(R.string.search_contacts))

        toolbar.setSearchMode(true, true)

        toolbar.searchDelegate = this
        fragment = ContactListFragment(
            null,
            this,
            enableMultiSelection = false,
            showSelf = false,
            allowGlobalSearch = true
        )
        // The fragment gets this activity's view model, so both work on the same instance.
        fragment.contactsViewModel = contactsViewModel

        // Added to the back stack, so the first back press pops the list fragment instead of
        // closing the activity.
        supportFragmentManager.beginTransaction()
            .add(R.id.loadFragment, fragment, "ContactListFragment")
            .addToBackStack(fragment::class.java.simpleName).commit()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class sees every result, but non-OK results go no further for any request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // OK is passed on to this activity's caller before closing.
            PaymentExtras.REQUEST_CODE_WHOOPS -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            PaymentExtras.REQUEST_CODE_RESULT_SCAN -> {
                data?.run {
                    // A missing text extra becomes an empty string before it is parsed and shown
                    // as a short toast.
                    val result: String = getStringExtra(Intent.EXTRA_TEXT).orEmpty()
                    Intent(
                        Intent.ACTION_SEND,
                        Uri.parse(result)
                    ).apply {
                        Toast.makeText(
                            App.applicationContext(),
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
                        // A result carrying a shortcut intent is handed back unchanged to this
                        // activity's caller.
                        hasExtra(Intent.EXTRA_SHORTCUT_INTENT) -> {
                            setResult(Activity.RESULT_OK, this)
                            finish()
                        }
                        else -> {
                            // Only a Boolean true closes the screen. False or any other value is
                            // just logged, and a missing flag logs NULL.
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

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            //AddContact
            R.id.addContact -> {
                FlowRouter.requestResultDefault(
                    context = this,
                    type = ScreenItem.RequestCode.REQUEST_REFER_AND_EARN
                )
                // Returning true marks the menu tap as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion

    //region Overrides
    override fun onMultiContactSelection(selectedContacts: List<UIUser>?) {
    }

    override fun onSingleContactSelection(selectedContact: UIUser?) {
        selectedContact?.let {

            // A contact without a phone number is first looked up by CNIC. A missing CNIC is sent
            // as an empty string.
            if (it.phoneNumber.isNullOrEmpty()) {
                contactsViewModel.getContactProfile(it.cnic.orEmpty())
                    .observe(this, Observer { eventData ->
                        when (val data = eventData.getContentIfNotHandled()) {
                            is NetworkResponse.Success -> {
                                eventData.peekContent()?.let { resp ->
                                    if (data.getDataIfNotHandled()
                                            ?.phoneNumber.isNullOrEmpty()
                                    ) {
                                        if (resp.success) {
                                            it.phoneNumber = resp.details?.phoneNumber
                                            processThis(it)
                                        } else {
                                            displayMessage(message = resp.errorMessage)
                                        }
                                    } else {
                                        contact = data.getDataIfNotHandled()
                                    }
                                }
                            }

                            is NetworkResponse.Failure -> {

                                // A network failure only shows its message; the contact is not
                                // processed.
                                displayMessage(message = data.getDataIfNotHandled()?.errorMessage)
                            }

                            else -> {}
                        }
                    })
            } else {
                // A contact that already has a phone number goes straight to processing.
                processThis(it)
            }
        }
    }
    //endregion

    override fun onSearchTextChanged(text: String?) {
        // Search text is forwarded unchanged, including null.
        fragment.performSearch(text)
    }

    override fun onSearchArrowUpClick() {
        // Do nothing
    }

    override fun onSearchArrowDownClick() {
        // Do nothing
    }

    /**
     * Back from search closes the whole screen, not just search mode.
     */
    override fun onSearchBackClick() {
        finish()
    }

}
