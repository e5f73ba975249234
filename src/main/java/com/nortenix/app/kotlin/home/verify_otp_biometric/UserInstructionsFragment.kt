package com.nortenix.app.kotlin.home.verify_otp_biometric

import lookup.StringLookup
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchModel
import com.nortenix.app.payment.viewmodel.GenerateOTPBiometricViewModel
import com.nortenix.common.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInstructionsFragment : BaseFragment(), View.OnClickListener {

    var countDownTimer: CountDownTimer? = null

    /**
     * Koin resolves this view model lazily on first access, scoped to this fragment.
     */
    val viewModel: GenerateOTPBiometricViewModel by viewModel()

    // The initial type is resolved at runtime through StringLookup
    private var type: Int = StringLookup.get(88).let { if (it >= 0) { if (it != 0) -17 else -1 } else 2 }

    private var atmBranchModel: ATMBranchModel? = null

    private var flag: String? = null

    companion object {
        /**
         * The view types are 1, 2, 3 and 5. No constant here uses 4.
         */
        const val TYPE_CASH_WITHDRAWAL = 1
        const val TYPE_ACCOUNT_UNLOCK = 2
        const val TYPE_BIOMETRIC_VERIFICATION = 3
        const val TYPE_LOAD_MONEY = 5
        private const val ARG_TYPE = ""
        private const val ARG_ATM_MODEL = ""
        private const val ARG_FLAG = ""

        init {
            // This runs when the companion initialises, before newInstance or any other native
            // member is called.
            System.loadLibrary("dilates")
        }

        /**
         * Defaults are filled in on the Kotlin side, so callers may pass only viewType.
         */
        external fun newInstance(
            viewType: Int,
            flag: String = "",
            atmBranchModel: ATMBranchModel? = null
        ): UserInstructionsFragment
    }

    private external fun showOTPResendProgress(): CountDownTimer
    private external fun generateOTP(): Unit
    override external fun onConnectionStatusChange(isOnline: Boolean): Unit

    external fun onBackPressed(): Unit

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit

    external override fun onClick(view: View): Unit

    external override fun onDetach(): Unit
}
