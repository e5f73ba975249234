/*
 * Shows the details of one transaction. The data comes either from a model passed in the launching
 * intent or from a summary fetched by transaction id. onCreate picks the source, and both paths
 * end in init, which builds the toolbar, gives the model to the fragment declared in the layout
 * and has that fragment rebuild its rows. When neither source yields a model, an error dialog
 * opens and either of its buttons closes the screen. When the screen was opened from a push, init
 * also cancels every notification of the app.
 */
package com.nortenix.app.payment.transaction.ui

import androidx.core.app.NotificationManagerCompat
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import java.io.File
import kotlinx.android.synthetic.main.activity_transaction_detail.*

class TransactionDetailActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    // Assigned only in init, so reading it before init has run throws
    // UninitializedPropertyAccessException.
    lateinit var transactionFragment: TransactionDetailFragment
    var transactionModel: TransactionMainModel? = null
    // Set from the intent before init can run, and read only in init.
    var isCameFromPush = false
    var localFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)
        val bundle = intent.extras
        isCameFromPush = intent.getBooleanExtra("extra_came_from_push", false)
        // The key must be present and hold a non-null value; a key stored with null falls through
        // to the id path.
        if (bundle?.containsKey("transaction") == true && bundle.get("transaction") != null) {
            transactionModel =
                bundle.getParcelable("transaction")
        }
        // A parceled model wins over an id: an intent carrying both opens the screen with no
        // network call.
        if (transactionModel == null && bundle?.containsKey("transactionId") == true) {
            fetchTransactionDetails(bundle.getString("transactionId"))
        } else if (transactionModel != null) {
            init(transactionModel!!)
        } else {
            // An empty message makes showErrorAndFinish fall back to the generic message.
            showErrorAndFinish("")
        }
    }

    // TextUtils.isEmpty treats null and "" alike, so both show the generic not-found text.
    fun showErrorAndFinish(message: String?) {
        var message = message
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_transaction_not_found)
        }
        // Both buttons finish the activity, so the screen never stays open without a model.
        showErrorDialog(message = message, dialogCloseListener = object : BaseDialog.DialogCloseListener<Any?> {
            override fun onNegativeAction(value: Any?) {
                finish()
            }

            override fun onPositiveAction(value: Any?) {
                finish()
            }
        })
    }

    // The summary is fetched with this activity as lifecycle owner. A failure ends the screen
    // through the error dialog.
    private fun fetchTransactionDetails(pnbTrxId: String?) {
        // getString gives null for a missing or non-string value, and that case is treated as not
        // found.
        if (pnbTrxId == null) {
            showErrorAndFinish("")
            return
        }
        // The callback hides the progress dialog on its first line, on success and on failure
        // alike.
        showProgressDialog()
        getTransactionSummary(pnbTrxId) { response ->
            hideProgressDialog()
            // A successful reply with null data counts as a failure, and an empty errorMessage
            // falls back to the generic text.
            if (response.success && response.data != null) {
                transactionModel = response.data
                init(transactionModel)
            } else {
                showErrorAndFinish(response.errorMessage)
            }
        }
    }

    fun init(transactionModel: TransactionMainModel?) {
        title = getString(R.string.title_transaction_details)
        // The toolbar title is copied from the activity title set on the line above, so that order
        // must stay.
        DefaultToolbar(this).apply {
            setTitle(this@TransactionDetailActivity.title.toString())
            showBackButton(true)
            backClickDelegate = this@TransactionDetailActivity
            // Share: the receipt as a picture (its click piece saves it in localFile).
            setRightText(getString(R.string.wallet_share))
            showRightText(View.VISIBLE)
            customView.findViewById<View>(R.id.txtRightText)
                .setOnClickListener(TransactionDetailActivityClickListener(this@TransactionDetailActivity))
        }
        // The cast throws if the container holds no fragment or a fragment of another type.
        transactionFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentTransactionDetail) as TransactionDetailFragment

        transactionFragment.apply {
            this.transactionModel = transactionModel
            // The layout's fragment laid out its rows before the model came: they are laid out again with it.
            view?.let { onViewCreated(it, null) }
        }

        // cancelAll clears all of the app's notifications, not only the one that opened this
        // screen.
        if(isCameFromPush)
            NotificationManagerCompat.from(this).cancelAll()
    }

    // The toolbar back arrow behaves exactly like the system back action.
    override fun onBackClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
