/*
 * Shows one bill's details from a PaymentRequest passed in the fragment arguments, and lets the
 * user subscribe, pay or view the bill as a PDF. onViewCreated reads the request, initViews fills
 * the texts and shows or hides buttons from the request's paid, overdue, grace-period, PDF and
 * retail state, and setListeners wires the buttons. Paying opens one of three payment activities,
 * chosen by request type, and an OK result from any of them navigates back to the bills main
 * screen. Viewing the bill asks the shared view model for a URL, downloads the file through
 * DownloadHelper with this fragment as the listener, and opens the finished file in a PDF viewer.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentBillDetailsBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.BillsPaymentAmountActivity
import com.nortenix.app.kotlin.bills.BillsPaymentAmountPartialActivity
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.OneLinkPayAmountActivity
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.observeOnce
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.DownloadHelper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File
import java.util.Timer
import java.util.TimerTask
import com.tonyodev.fetch2.Download
import com.nortenix.common.api.ServiceGenerator

class BillDetailsFragment : BaseFragment(), DownloadHelper.DownloadEventListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentBillDetailsBinding? = null
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the same
     * activity get the same instance.
     */
    internal val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    /**
     * Null until onViewCreated reads the arguments; initViews and the pay flow read it with safe
     * calls, while the subscribe click requires it to be non-null.
     */
    var paymentRequest: PaymentRequest? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bill_details, container, false)
        _binding = FragmentBillDetailsBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views that have been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? BillsDueMainActivity
        activity?.toolbar?.setTitle(getString(R.string.bill_details))
        arguments?.let {
            // When arguments exist, "payment_request" must be present, since casting a missing
            // value to the non-null PaymentRequest type throws.
            paymentRequest = it.getSerializable("payment_request") as PaymentRequest
        }
        // Must run after paymentRequest is set, because both methods read it.
        initViews()
        setListeners()
        // Clears the stored outstanding-bill flag each time a bill's details are shown.
        CommonSharedPrefUtils.setPref(
                "user_settings_file",
                "notification_has_outstanding_bill_key", false
        )
    }

    private fun initViews() {
        // PaymentRequest details
        binding.txtMerchantName.text = paymentRequest?.branchName
        binding.txtMerchantNortenixId.text = "${paymentRequest?.branchNortenixId}@examplewallet"

        binding.txtAmount.text = "Rs. ${paymentRequest?.formattedPayableAmount}"
        binding.txtConsumerName.text = paymentRequest?.consumerName
        binding.txtConsumerNumber.text = paymentRequest?.referenceNumber
        binding.txtDueDate.text = paymentRequest?.dueDateFormatted
        binding.txtStatus.text = paymentRequest?.getTimeRemaining()
        paymentRequest?.let {
            binding.txtStatus.setTextColor(resources.getColor(it.getStatusTextColor()))
        }
        // The same host-adjusted base plus branchId plus ".png" is built again for the OneLink
        // payment request.
        val imageUrl =
                ServiceGenerator.host("https://attachment.wallet.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/") + paymentRequest?.branchId + ".png"

        ImageLoader.loadCircularImage(
                paymentRequest?.branchName,
                imageUrl,
                binding.txtHeaderLogo
        )

        // show the subscribed icon and hide the subscribe button if this request is already subscribed
        if (paymentRequest?.subscribed == true) {
            binding.imgSubscribeIcon.visibility = View.VISIBLE
            binding.btnSubscribe.visibility = View.GONE
        }

        // The pay button is hidden in three cases: the bill is paid; it is unpaid, overdue and
        // overduePaymentAllowed is false; or it is unpaid and past the grace period. For example,
        // an unpaid, overdue bill with overduePaymentAllowed true keeps the button unless it is
        // also past grace, in which case the button hides and the overdue card appears. The checks
        // compare with == true or == false, so a null request or null flag changes nothing.
        if (paymentRequest?.isPaid() == true) {   //if the bill is already paid

            binding.btnPayBill.visibility = View.GONE

        }

        if (paymentRequest?.isPaid() == false)   //IF BILL is not paid
            if (paymentRequest?.isOverDue() == true)   //if the bill is overDue and not Paid
                if (paymentRequest?.overduePaymentAllowed == false) { //if the Payment not allowed for the OverDue Bill
                    binding.btnPayBill.visibility = View.GONE
                    binding.cardViewOverdue.visibility = View.VISIBLE
                }

        if (paymentRequest?.isPaid() == false)   //IF BILL is not paid
            if (paymentRequest?.isPastGracePeriod() == true) {  //if Bill is Past Grace Period
                binding.btnPayBill.visibility = View.GONE
                binding.cardViewOverdue.visibility = View.VISIBLE
            }

        // The view-bill button is only ever made visible here; otherwise the layout's default
        // visibility stands.
        if (paymentRequest?.isInvoicePdfAvailable == true) {     // if the Invoice/Bill is available in the PDF format
            binding.btnViewBill.visibility = View.VISIBLE
        }
        // Runs after the subscribed check, so retail requests never show the subscribe button.
        if (paymentRequest?.isRetailRequest() == true) { // if bill is from retail merchants
            binding.btnSubscribe.visibility = View.GONE
        }
        // The row and its divider line are hidden together so no empty separator is left behind.
        if (paymentRequest?.consumerName.isNullOrEmpty()) {
            binding.lytConsumerName.visibility = View.GONE
            binding.consumerNameLine.visibility = View.GONE
        }
        if (paymentRequest?.referenceNumber.isNullOrEmpty()) {
            binding.lytConsumerNumber.visibility = View.GONE
            binding.consumerNumberLine.visibility = View.GONE
        }
    }

    private fun setListeners() {

        binding.btnSubscribe.setOnClickListener {
            val dialog = BillSubscribeBottomSheet.getInstance(paymentRequest!!)
            dialog.show(childFragmentManager, "billSubscribeBottomSheet")

            // Listen for dismiss of bottom sheet dialog
            val timer = Timer()
            // The task runs once after 500 ms on the Timer's own thread, giving the bottom sheet
            // time to create its dialog, and then cancels the timer. If dialog.dialog is still
            // null at that point, no listener is attached.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Forwards the dismiss event to the sheet's own onDismiss so its dismiss
                    // handling runs.
                    dialog.dialog?.setOnDismissListener {
                        if (it != null) {
                            dialog.onDismiss(it)
                        }
                    }
                    timer.cancel()
                }
            }, 500)

        }

        binding.btnPayBill.setOnClickListener {
            openBillPaymentActivity()

        }

        binding.btnViewBill.setOnClickListener {
            // A missing id is sent as an empty string; the view model's result is handled by
            // downloadBillObserver.
            billsDueViewModel.getBillPDFUrl(paymentRequest?.id ?: "").observeOnce(this, downloadBillObserver())
        }
    }

    /**
     * Nothing is launched until the host activity invokes the callback, and a null activity skips
     * the whole flow. The types are checked in order OneLink, biller, then retail, so a request
     * matching none of them opens no screen.
     */
    private fun openBillPaymentActivity() {
        (activity as BasePaymentActivity?)?.callPaymentStatusApi { wallet: Wallet ->
            if (paymentRequest?.isOneLinkRequest() == true) {
                val billPaymentRequest = OneLinkBillPaymentRequest(
                        paymentRequest?.mapId,
                        null, null,
                        paymentRequest?.merchantId,
                        paymentRequest?.referenceNumber,
                        paymentRequest?.branchName,
                        paymentRequest?.branchNortenixId,
                        ServiceGenerator.host("https://attachment.wallet.example:8443/fileUploader/download/UPLOAD_DIRECTORY/MERCHANT/ORIGINAL/") +
                                paymentRequest?.branchId + ".png",
                        paymentRequest?.payableAmount,
                        paymentRequest?.formattedDueDate, null, null, null,
                        null, null, null, null,
                        billSubscribed = paymentRequest?.subscribed
                )
                (Intent(
                        context,
                        OneLinkPayAmountActivity::class.java
                )).also {
                    it.putExtra("extra_wallet_request", billPaymentRequest)
                    it.putExtra("extra_partial_allowed", paymentRequest?.isPartialPayment)
                    // Request code 5630 is shared with the retail branch, and onActivityResult
                    // handles it the same way.
                    startActivityForResult(it, 5630)
                }
            } else if (paymentRequest?.isBillerRequest() == true) {
                val intent = Intent(context, BillsPaymentAmountPartialActivity::class.java)
                intent.putExtra("bill", paymentRequest)
                startActivityForResult(intent, 5860)
            } else if (paymentRequest?.isRetailRequest() == true) {
                val intent = Intent(requireContext(), BillsPaymentAmountActivity::class.java)
                intent.putExtra("bill", paymentRequest)
                startActivityForResult(intent, 5630)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results navigate; a cancelled payment leaves the user on this screen.
        // Both request codes lead to the same navigation action.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                5630 -> {
                    findNavController().navigate(R.id.action_billDetails_to_fragmentBillsMain)
                }
                5860 -> {
                    findNavController().navigate(R.id.action_billDetails_to_fragmentBillsMain)
                }
            }
        }
    }

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        hideProgressDialog()
        // The progress dialog is hidden before this check, so a detached fragment still clears it
        // and then stops.
        val context = context ?: return
        // The file provider turns the local path into a content URI, and the read-grant flag lets
        // the viewer app open it.
        val uri: Uri = NorteNixFileProvider.getUriForFile(context, File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // If no installed app can handle a PDF view intent, the download finishes without opening
        // anything.
        if (Helper.isActivityForIntentAvailable(context, intent)) {
            val chooser = Intent.createChooser(intent, "Open With")
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(chooser)
        }
    }

    override fun onDownloadError(uniqueId: String, message: String) {
        hideProgressDialog()
        // The error message passed in is not shown; the user always sees this fixed text.
        Toast.makeText(
                context,
                "We could not process your request. Please wait for a few minutes and try again.",
                Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The remaining listener callbacks do nothing, so the progress dialog stays open with no
     * progress updates until completion or error.
     */
    override fun onStarted() {

    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {

    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    /**
     * Each call builds a new observer. A result counts as a success only when success is true and
     * data is non-null; every other case shows an error dialog with the result's errorMessage.
     */
    fun downloadBillObserver(): Observer<Result<String>> = Observer { result ->
        hideProgressDialog()
        if (result.success && result.data != null) {
            downloadPDF(result.data!!)
        } else {
            showErrorDialog(message = result.errorMessage)
        }
    }

    private fun downloadPDF(pdfLink: String) {
        // The extension taken from the URL, for example "pdf" for a link ending in "bill.pdf",
        // chooses both the file name and the local storage folder.
        val extension = MimeTypeMap.getFileExtensionFromUrl(pdfLink)
        // Connectivity is checked before the progress dialog appears, so when offline only the
        // internet error dialog is shown and no download starts.
        if (isOnline()) {
            showProgressDialog("Please wait...", true)

            DownloadHelper.downloadCustom(
                    fileName = Helper.getNameForAttachment(extension) + "." + Helper.getExtentionWithoutDot(
                            pdfLink
                    ), link = pdfLink, filePath = Helper.getLocalStoragePath(extension),
                    downloadEventListener = this
            )
        } else {
            showErrorDialog(message = getString(R.string.error_internet_unavailable))
        }
    }

}
