/*
 * Shows the registration terms in a WebView, switches between English and Urdu pages from the
 * toolbar's right-hand text, and downloads a PDF copy that opens in an outside viewer.
 * onCreateView inflates the binding, then onViewCreated makes this fragment the toolbar delegate
 * and loads the page. The download button checks storage permissions before downloadPDF starts
 * DownloadHelper with this fragment as its listener. The toolbar's right text also holds the
 * language state, naming the language not currently shown.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentRegisterTermsAndConditionsBinding
import com.nortenix.app.kotlin.authentication.register.RegisterActivity
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.NorteNixFileProvider
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.common.utils.ProgressiveWebViewClient
import com.tonyodev.fetch2.Download
import java.io.File
import pub.devrel.easypermissions.EasyPermissions
import com.nortenix.common.api.ServiceGenerator

class RegisterTermsAndConditionsFragment : BaseFragment(), DownloadHelper.DownloadEventListener,
    ProgressToolbar.RightTextClickDelegate {

    private var _binding: FragmentRegisterTermsAndConditionsBinding? = null
    /**
     * Throws if read before onCreateView sets _binding; nothing here clears it.
     */
    internal val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? RegisterActivity)?.toolbar?.setTitle("Terms and Conditions")
        (activity as? RegisterActivity)?.toolbar?.txtRightTextDelegate = this
        loadTermsAndConditions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterTermsAndConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun loadTermsAndConditions() {
        (activity as? RegisterActivity)?.toolbar?.setRightText("اردو")
        binding.webViewTerms.webViewClient = ProgressiveWebViewClient(
            progressBar = binding.loaderTerms,
            doAfterError = { runCatching { findNavController().navigateUp() } }
        )
        binding.webViewTerms.loadUrl("https://www.wallet.example/terms-and-conditions/en")

        binding.buttonDownload.setOnClickListener {
            val activity = (activity as BaseDialogActivity)
            // Read permission is always needed, write permission only below API 29. For example,
            // on API 30 with read granted, the download starts at once.
            if (!(EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && (Build.VERSION.SDK_INT >= 29 || EasyPermissions.hasPermissions(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )))
            ) {
                // Asks for both permissions with the rationale text, passing downloadPDF to run
                // once they are granted.
                doWithPermission(
                    mapOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE to false,
                        Manifest.permission.READ_EXTERNAL_STORAGE to false
                    ), getString(R.string.rationale_download_file), ::downloadPDF
                )
            } else {
                downloadPDF()
            }
        }
    }

    fun downloadPDF() {
        // For this URL the extension resolves to "pdf", which picks both the file name and the
        // storage folder.
        val extension = MimeTypeMap.getFileExtensionFromUrl(
            "https://wallet.example/documents/terms-and-conditions.pdf"
        )
        if (isOnline()) {
            // This dialog is closed only by onDownloadComplete or onDownloadError.
            showProgressDialog("Please wait...", true)
            // The file name joins a generated attachment name with the URL's extension, and this
            // fragment receives the download callbacks.
            DownloadHelper.downloadCustom(
                "${Helper.getNameForAttachment(extension)}.${Helper.getExtentionWithoutDot("https://wallet.example/documents/terms-and-conditions.pdf")}",
                ServiceGenerator.host("https://wallet.example/documents/terms-and-conditions.pdf"),
                Helper.getLocalStoragePath(extension),
                this
            )
        } else {
            showErrorDialog(
                message = getString(R.string.error_internet_unavailable)
            )
        }
    }

    override fun onRightTextClick() {


        // If the label says Urdu, the Urdu page loads and the label flips to English; any other
        // label restores English.
        if ((activity as? RegisterActivity)?.toolbar?.getRightText() == "اردو") {

            (activity as? RegisterActivity)?.toolbar?.setRightText("English")

            binding.webViewTerms.loadUrl("https://www.wallet.example/terms-and-conditions/ur")

        } else {

            (activity as? RegisterActivity)?.toolbar?.setRightText("اردو")

            binding.webViewTerms.loadUrl("https://www.wallet.example/terms-and-conditions/en")
        }


    }

    /**
     * Only the completion and error callbacks act; the start, queue, progress and connection
     * callbacks do nothing.
     */
    override fun onStarted() {
    }

    override fun onQueued(download: Download, waitingNetwork: Boolean) {
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        hideProgressDialog()
        val path = filePath
        // If the fragment is detached, the dialog is still hidden but the file is not opened.
        val context = context ?: return
        val uri = NorteNixFileProvider.getUriForFile(context, File(path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // The content URI plus this read grant lets the chosen viewer open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser opens only when some app handles PDFs; otherwise the download ends with no
        // visible result.
        if (Helper.isActivityForIntentAvailable(context, intent)) {
            val sendIntent = Intent.createChooser(intent, "Open With")
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(sendIntent)
        }
    }

    override fun onDownloadError(uniqueId: String, message: String) {
        hideProgressDialog()
        // The listener's message is not shown; the user always sees this fixed text.
        Toast.makeText(
            context,
            "We could not process your request. Please wait for a few minutes and try again.",
            Toast.LENGTH_LONG
        ).show()
    }
}
