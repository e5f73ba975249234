/*
 * Hosts the bus ticket screens and holds the state their payment flow shares. A fragment hands
 * over a payment request through showMpinDialog, which stores it and opens the MPIN dialog. The
 * extension functions in BusTicketActivity_SetupCalls then pay the request and show the result.
 * Back presses from the system or the toolbar first pop the navigation graph and close the
 * activity only when nothing is left to pop. A verification result returns through
 * onActivityResult and repeats the MPIN step with its fraud parameters.
 */
package com.nortenix.app.kotlin.busticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.busticketing.fragment.BookingConfirmationFragment
import com.nortenix.busticketing.fragment.MyTicketsFragment
import com.nortenix.busticketing.model.BusTicketPaymentRequest
import com.nortenix.busticketing.viewmodel.BusTicketViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity serves as the payment, download and back-click listener for its fragments and
 * toolbar. Its fragments run in the bus ticket navigation graph.
 */
class BusTicketActivity : BasePaymentActivity(),
    BookingConfirmationFragment.PaymentMethodFragmentListener,
    MyTicketsFragment.FileDownloadListener, DefaultToolbar.BackClickDelegate {

    /**
     * Set by showMpinDialog. While it is null, callTransferApi and showTransferMpinDialog return
     * early, and a successful transfer result goes to error handling instead of the success
     * screen.
     */
    internal var busTicketPaymentRequest: BusTicketPaymentRequest? = null
    /**
     * Passed on to the success screen; null when the intent has no wallet extra.
     */
    internal var wallet: Wallet? = null

    private var toolbar: DefaultToolbar? = null

    val billPaymentsViewModel: BillPaymentsViewModel by viewModel()
    internal val busTicketViewModel: BusTicketViewModel by viewModel()

    companion object {
        val TAG: String = BusTicketActivity::class.java.simpleName
        const val EXTRAS_WALLET = ""
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_ticket)
        // The dashboard hands the wallet it checked under this key.
        wallet = intent.getParcelableExtra("extras_wallet")
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.bus_tickets))
            showBackButton(true)
            backClickDelegate = this@BusTicketActivity
        }
        setupCalls()
    }

    override fun onBackPressed() {
        val host = supportFragmentManager.findFragmentById(R.id.busTicketNavHost) as NavHostFragment?
        if (host?.navController?.popBackStack() != true) {
            super.onBackPressed()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fraud check (biometric verification) returns its parameters; the transfer then
        // goes again with them.
        if (requestCode == 5650 && resultCode == Activity.RESULT_OK) {
            val fraudParams = data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")
            if (fraudParams != null) {
                // A result without fraud parameters is ignored, so no dialog opens.
                showTransferMpinDialog(BusTicketActivityResultCallback(this, fraudParams))
            }
        }
    }

    override fun showMpinDialog(busTicketPaymentRequest: BusTicketPaymentRequest) {
        this.busTicketPaymentRequest = busTicketPaymentRequest
        showTransferMpinDialog(MpinDialogCallback(this))
    }

    fun startPaymentSuccessActivity() {
        // Nothing opens while no request is stored; a missing paymentRequestId becomes an empty
        // transaction id.
        busTicketPaymentRequest?.let { showSuccessScreen(it, it.paymentRequestId ?: "") }
    }

    override fun downloadFile(url: String) {
        val mimeType = "application/pdf"
        DownloadHelper.downloadCustom(
            null, url, CommonUtils.getLocalStoragePath(mimeType),
            BusTicketDownloadEventListener(this, mimeType)
        )
    }

    override fun onBackClick() {
        // Sends the toolbar's back arrow through the same navigation-first handling as the system
        // back key.
        onBackPressed()
    }

}
