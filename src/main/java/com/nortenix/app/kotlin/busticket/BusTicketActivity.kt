package com.nortenix.app.kotlin.busticket

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.common.user.Wallet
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
 * toolbar. Its method bodies run in the native library.
 */
class BusTicketActivity : BasePaymentActivity(),
    BookingConfirmationFragment.PaymentMethodFragmentListener,
    MyTicketsFragment.FileDownloadListener, DefaultToolbar.BackClickDelegate {

    /**
     * These are internal so the extension functions in this package can read and set them.
     */
    internal var busTicketPaymentRequest: BusTicketPaymentRequest? = null
    internal var wallet: Wallet? = null

    private var toolbar: DefaultToolbar? = null

    val billPaymentsViewModel: BillPaymentsViewModel by viewModel()
    internal val busTicketViewModel: BusTicketViewModel by viewModel()

    companion object {
        // The library loads when this class is initialized, before any external method can run.
        // Without it, those calls throw UnsatisfiedLinkError.
        init {
            // The method bodies of this class are implemented in this native library.
            System.loadLibrary("dilates")
        }

        val TAG: String = BusTicketActivity::class.java.simpleName
        const val EXTRAS_WALLET = ""
    }

    public override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onBackPressed()

    public override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun showMpinDialog(busTicketPaymentRequest: BusTicketPaymentRequest)

    override external fun startPaymentSuccessActivity()

    override external fun downloadFile(url: String)

    override external fun onBackClick()

}
