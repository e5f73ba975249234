/*
 * Shows the guidance screen for biometric verification at an ATM and lets the user generate a
 * one-time PIN or open an ATM locator. Tapping the generate button shows a progress dialog, and
 * the payment-status observer hides it again and hands the returned wallet to the hosting
 * activity. Only the account-active branch, or the wallet-locked branch after a positive answer on
 * the confirmation dialog, asks the OTP view model for a PIN. The PIN observer then swaps the
 * button for the PIN text. Both observers are registered in onViewCreated, before any click can
 * happen.
 */
package com.nortenix.app.kotlin.getHelp.fragment

import com.nortenix.common.reObserve
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentBiometricVerificationBinding
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.getHelp.AccountLockedConfirmationDialog
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.app.payment.viewmodel.GenerateOTPBiometricViewModel
import com.nortenix.app.payment.viewmodel.UnblockUIModel
import com.nortenix.common.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.ErrorModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricVerificationATMFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the binding getter
     * below throws NullPointerException.
     */
    private var _binding: FragmentBiometricVerificationBinding? = null

    internal val generateOTPBiometricViewModel: GenerateOTPBiometricViewModel by viewModel()

    private fun checkPaymentStatus() {
        // The progress dialog shown here is hidden only by the payment-status observer, on both
        // its success and failure paths.
        showProgressDialog()
        paymentsViewModel.paymentStatusLiveData
    }

    private val paymentsViewModel: BillPaymentsViewModel by viewModel()

    private val binding get() = _binding!!

    private fun observePaymentStatus() {
        // If the host is not a BasePaymentActivity, the safe cast yields null and a successful
        // status does nothing beyond hiding the dialog.
        reObserve(paymentsViewModel.paymentStatusStateLiveData, this, Observer {
            hideProgressDialog()
            if (it.success) {
                (activity as? BasePaymentActivity)?.checkPaymentStatus(
                    paymentStatus = it.data as Wallet?,
                    onAccountProv = { },
                    onAccountActive = { generateOTPBiometricViewModel.requestGeneratePin(false) },
                    onMpinReset = { }, onWalletBlocked = { }, onDebitFreeze = { },
                    onWalletLocked = {
                        AccountLockedConfirmationDialog(requireActivity()).show(object : BaseDialog.DialogCloseListener<Any> {
                            // Confirming the locked-account dialog takes the same path as an
                            // active account, with the same false argument; declining does
                            // nothing.
                            override fun onPositiveAction(obj: Any?) {
                                generateOTPBiometricViewModel.requestGeneratePin(false)
                            }

                            override fun onNegativeAction(obj: Any?) {

                            }
                        })
                    }
                )
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        })
    }

    private fun dp(dp: Int): Float {
        // Converts dp to pixels through screen density, for example density 2.75 times 8 gives
        // 22.0, which the caller truncates to 22 px.
        return resources.displayMetrics.density * dp
    }

    private fun setDescription6Text() {
        val bulletPointLines =
            "One-Time PIN for unlocking wallet\nCNIC number\nYour mobile number registered with NorteNix"
        // Yields three lines, and each gets its own bullet over its full length.
        val lines = bulletPointLines.split("\n".toRegex()).toTypedArray()
        val gapWidth = dp(8).toInt()
        val tutorialText = SpannableStringBuilder()
        lines.forEachIndexed { i: Int, text: String ->
            val string = SpannableString(text)
            string.setSpan(BulletSpan(gapWidth), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tutorialText.append(string)
            // A newline goes only between lines, so for i = 2, 3 < 3 is false and no empty
            // trailing line is added.
            if (i + 1 < lines.size) tutorialText.append("\n")
        }

        binding.lytBiometricVerification.linearLayout6.text = tutorialText
    }

    private fun observerGeneratePinRequest() {
        // Branches are tried in order: progress, then an unconsumed error, then an unconsumed
        // success; a null event counts as consumed through the elvis default, so it is skipped.
        reObserve(generateOTPBiometricViewModel._generateUnBlockPin, this, Observer<UnblockUIModel> {
            if (it.showProgress) {
                showProgressDialog("Generating Pin...")
            } else if (!(it.showError?.consumed ?: true)) {
                (it.showError?.consume() as ErrorModel?)?.run {
                    hideProgressDialog()
                    showErrorDialog(message = message)
                }
            } else if (!(it.showSuccess?.consumed ?: true)) {
                (it.showSuccess?.consume() as String?)?.run {
                    hideProgressDialog()
                    // The success payload, cast to String, replaces the generate button as visible
                    // text.
                    binding.lytBiometricVerification.tvOTP.text = this
                    binding.lytBiometricVerification.btnGenerateMPIN.isGone = true
                    binding.lytBiometricVerification.tvOTP.isGone = false
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBiometricVerificationBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view.
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as GetHelpActivity?)?.toolbar?.setTitle("Biometric Verification at ATM")
        observePaymentStatus()
        observerGeneratePinRequest()
        // Falls back to "biometricVerificationEnabled" when the argument or the bundle is missing.
        val flag:String = arguments?.getString("flag", "biometricVerificationEnabled") ?: "biometricVerificationEnabled"
        // Only "unlockWalletEnabled" maps to "unlockAccount"; any other flag maps to
        // "biometricVerification".
        val screenType:String = if (flag == "unlockWalletEnabled") "unlockAccount" else "biometricVerification"
        binding.lytBiometricVerification.btnGenerateMPIN.setOnClickListener {
            checkPaymentStatus()
        }
        binding.btnNearByATM.setOnClickListener {
            val intent = Intent(activity, BankLocatorActivity::class.java)
            intent.putExtra("type", "ATM")
            intent.putExtra("flag", flag)
            intent.putExtra("screenType", screenType)
            // The locator is told to show ATMs and not to show the biometric fragment, and it
            // receives both the raw flag and the derived screen type.
            intent.putExtra("showBiometricFragment", false)
            startActivity(intent)
        }
        setDescription6Text()
    }
}
