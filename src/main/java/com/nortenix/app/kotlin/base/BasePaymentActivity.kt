/*
 * Provides a base activity for payment screens: it holds the payment, wallet, user-info,
 * notification, transaction and biometric view models, plus the routines subclasses call around a
 * payment. A wallet-status check, cached in checkPaymentStatus or fetched in callPaymentStatusApi,
 * routes each wallet state to its own handler and calls onAccountActive only for an active wallet.
 * MPIN and card data are encrypted with keys fetched through paymentsViewModel. Failed results
 * flow from handleApiResult into handleErrors, which maps error codes to dialogs, manual login,
 * MPIN re-entry or the caller's callbacks. On resume it checks the app version and, for a
 * logged-in chat user, the chat session.
 */
package com.nortenix.app.kotlin.base

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.dialog.MPINVerificationDialog
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.base.dialog.AppUpdateDialog
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.dispatcher.MessageDispatcher
import com.nortenix.app.kotlin.getHelp.AccountLockedConfirmationDialog
import com.nortenix.app.kotlin.notification.viewmodel.NotificationsViewModel
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBioScanActivity
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import com.nortenix.app.payment.fraud_otp.FraudOTPTransactionActivity
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.app.payment.viewmodel.UserInfoViewModel
import com.nortenix.app.payment.viewmodel.WalletViewModel
import com.nortenix.common.MyBase64
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.MPINData
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.observeOnce
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import io.intercom.android.sdk.Intercom
import javax.crypto.Cipher
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class BasePaymentActivity : BaseActivity() {

    companion object {
        private val TAG: String = BasePaymentActivity::class.java.simpleName
    }

    //--------------------------------------------------------------------------
    var baseDialog: BaseDialog? = null

    //--------------------------------------------------------------------------
    private val transactionsViewModel: TransactionsHistoryViewModel by viewModel()
    private val veridiumViewModel: VeridiumBiometricVerificationViewModel by viewModel()

    //--------------------------------------------------------------------------
    val walletViewModel: WalletViewModel by viewModel()
    val paymentsViewModel: BillPaymentsViewModel by viewModel()
    val userInfoViewModel: UserInfoViewModel by viewModel()
    val notificationsViewModel: NotificationsViewModel by viewModel()

    /** Every state of the base's payment APIs (bill confirm, transfer, OTP, payment sources), once setupBasePaymentApis ran. */
    val paymentApiResult = MediatorLiveData<ApiResultUIModel<*>>()

    /**
     * Removing each source before adding it lets this run more than once: MediatorLiveData throws
     * IllegalArgumentException when a source that is already added is given a different observer.
     * Callers observe paymentApiResult after this has run.
     */
    fun setupBasePaymentApis() {
        listOf(
            paymentsViewModel._billPaymentConfirmationState,
            paymentsViewModel._billPaymentTransferState,
            paymentsViewModel._billPaymentTransferOTPState,
            paymentsViewModel._paymentSourcesAllState
        ).forEach { source ->
            paymentApiResult.removeSource(source)
            // Values are forwarded unchanged, so an observer sees the latest state from whichever
            // of the four sources emitted last.
            paymentApiResult.addSource(source) { paymentApiResult.value = it }
        }
    }

    /**
     * Shows or hides progress for a payment API state and hands a failed result to handleErrors:
     * sendCallAgainCallback gets the MPIN entered again, emptyCallback runs when that MPIN dialog is
     * cancelled, errorCallback gets every other error. A success is left to the caller.
     */
    fun handleApiResult(
        result: ApiResultUIModel<*>,
        sendCallAgainCallback: (SendCallAgainData) -> Unit,
        emptyCallback: () -> Unit,
        errorCallback: ((ErrorModel) -> Unit)? = null
    ) {
        // While a request is in progress nothing else is read; the result is only inspected on a
        // later state that is not in progress.
        if (result.showProgress) {
            showProgressDialog()
            return
        }
        hideProgressDialog()
        // If showSuccess is null or consume yields null, the method stops here; only a non-null
        // consumed Result reaches the error handling.
        val apiResult = result.showSuccess?.consume(TAG) ?: return
        handleApiResult(apiResult, sendCallAgainCallback, emptyCallback, errorCallback)
    }

    fun <T> handleApiResult(
        result: Result<T>,
        sendCallAgainCallback: (SendCallAgainData) -> Unit,
        emptyCallback: () -> Unit,
        errorCallback: ((ErrorModel) -> Unit)? = null
    ) {
        if (result.success) return
        // A successful result returns without any callback. Without an errorCallback, errors fall
        // back to a HandleErrorsShowResultError built for this result.
        handleErrors(result, sendCallAgainCallback, emptyCallback, errorCallback ?: HandleErrorsShowResultError(this, result))
    }

    /** The base has no call of its own to send again: the reason (a wrong MPIN, attempts left) is shown. */
    open fun onCallAgainRequest(sendCallAgainData: SendCallAgainData) {
        sendCallAgainData.errorMessage?.let { showErrorDialog(message = it) }
    }

    /**
     * A failed payment may come from the wallet's state: the status is fetched again, so a locked,
     * blocked or frozen wallet gets its own handler; with an active wallet the error is shown and
     * the wallet goes to walletCallback.
     */
    open fun onError(errorModel: ErrorModel, walletCallback: (Wallet) -> Unit = {}) {
        // The other callbacks of callPaymentStatusApi keep their defaults, so the error dialog and
        // walletCallback run only when the freshly fetched wallet is active.
        callPaymentStatusApi { wallet ->
            showErrorDialog(message = errorModel.message)
            walletCallback(wallet)
        }
    }

    //--------------------------------------------------------------------------
    fun checkPaymentStatus(
        paymentStatus: Wallet? = paymentsViewModel.paymentStatusData,
        onNoWallet: (Wallet?) -> Unit = CheckPaymentStatusWalletHandler(this),
        onAccountProv: (Wallet) -> Unit = UnderReviewWalletHandler(this),
        onWalletLocked: (Wallet) -> Unit = LockedWalletHandler(this),
        onWalletBlocked: (Wallet) -> Unit = BlockedWalletHandler(this),
        onMpinReset: (Wallet) -> Unit = ResetMpinWalletHandler(this),
        onNotPinGenerated: (Wallet) -> Unit = NotSetMpinWalletHandler(this),
        onDebitFreeze: (Wallet) -> Unit = CheckPaymentStatusDebitFreezed(this),
        onAutoDebitFreeze: (Wallet) -> Unit = CheckPaymentStatusAutoDebitFreezed(this),
        onError: (ErrorModel) -> Unit = CheckPaymentStatusError(this),
        onAccountActive: (Wallet) -> Unit
    ) {
        Timber.tag(TAG).v("checkPaymentStatus()")

        // If paymentStatusData is available and User is wallet created.
        if (paymentStatus?.isWalletCreated == true) {
            when {
                paymentStatus.isAccountProv -> {
                    onAccountProv(paymentStatus)
                }
                paymentStatus.isAccountLocked -> {
                    onWalletLocked(paymentStatus)
                }
                paymentStatus.isAccountBlocked -> {
                    onWalletBlocked(paymentStatus)
                }
                paymentStatus.isPinReset -> {
                    onMpinReset(paymentStatus)
                }
                paymentStatus.isPinNotGenerated -> {
                    onNotPinGenerated(paymentStatus)
                }
                paymentStatus.isAccountActive -> {
                    onAccountActive(paymentStatus)
                }
                paymentStatus.isDebitFreezed -> {
                    onDebitFreeze(paymentStatus)
                }
                paymentStatus.isAutoDebitFreeze -> {
                    onAutoDebitFreeze(paymentStatus)
                }
            }
        } else {
            // Also reached when paymentStatus is null, for example when nothing is cached yet;
            // onNoWallet then receives null.
            onNoWallet(paymentStatus)
        }
    }

    /**
     * Uses the same flag order as checkPaymentStatus, but on a result observed once from the
     * server. Each call shows one progress dialog and runs at most one handler; a failed request
     * goes to onError with the server message and code.
     */
    fun callPaymentStatusApi(
        onNoWallet: (Wallet?) -> Unit = WalletStatusHandler(this),
        onAccountProv: (Wallet) -> Unit = UnderReviewStatusHandler(this),
        onWalletLocked: (Wallet) -> Unit = LockedStatusHandler(this),
        onWalletBlocked: (Wallet) -> Unit = BlockedStatusHandler(this),
        onMpinReset: (Wallet) -> Unit = MpinResetStatusHandler(this),
        onNotPinGenerated: (Wallet) -> Unit = MpinNotSetStatusHandler(this),
        onDebitFreeze: (Wallet) -> Unit = FrozenStatusHandler(this),
        onAutoDebitFreeze: (Wallet) -> Unit = PaymentStatusAccountLockedHandler(this),
        onError: (ErrorModel) -> Unit = PaymentStatusErrorHandler(this),
        onAccountActive: (Wallet) -> Unit
    ) {
        showProgressDialog()

        paymentsViewModel.paymentStatusLiveData.observeOnce(this, { result ->
            Timber.tag(TAG).v("getPaymentStatusLiveData : observe()")

            hideProgressDialog()

            if (result.success) {
                // If paymentStatusData is available and User is wallet created.
                if (result.data?.isWalletCreated == true) {
                    when {
                        result.data?.isAccountProv == true -> {
                            onAccountProv(result.data!!)
                        }
                        result.data?.isAccountLocked == true -> {
                            onWalletLocked(result.data!!)
                        }
                        result.data?.isAccountBlocked == true -> {
                            onWalletBlocked(result.data!!)
                        }
                        result.data?.isPinReset == true -> {
                            onMpinReset(result.data!!)
                        }
                        result.data?.isPinNotGenerated == true -> {
                            // Every key in the payments_file preferences is cleared before
                            // onNotPinGenerated runs. apply() writes to disk asynchronously, but
                            // the in-memory preferences are already empty when the handler reads
                            // them.
                            CommonSharedPrefUtils.getInstance("payments_file").edit().clear().apply()
                            onNotPinGenerated(result.data!!)
                        }
                        result.data?.isAccountActive == true -> {
                            onAccountActive(result.data!!)
                        }
                        result.data?.isDebitFreezed == true -> {
                            onDebitFreeze(result.data!!)
                        }
                        result.data?.isAutoDebitFreeze == true -> {
                            onAutoDebitFreeze(result.data!!)
                        }
                    }
                } else {
                    onNoWallet(result.data)
                }
            } else {
                onError(ErrorModel(result.errorMessage, result.errorCode))
            }
        })
    }

    //--------------------------------------------------------------------------
    fun startBiometricScanActivity(context: Any) {
        // context is typed Any so that either a Fragment or an Activity can start the scan and
        // receive its result; any other object only gets an error dialog.
        when (context) {
            is Fragment -> {
                VeridiumBioScanActivity.startActivityForResult(context)
            }
            is Activity -> {
                VeridiumBioScanActivity.startActivityForResult(context)
            }
            else -> {
                showErrorDialog(message = "Unable to perform the requested action at this time.")
            }
        }
    }

    fun initializeBioSDK(
        context: Any,
        onAttemptsAvailable: () -> Unit = InitializeBioSdkLambda(this, context)
    ) {
        showProgressDialog()

        veridiumViewModel.getBiometricAttemptsRemaining().observeOnce(this) {
            hideProgressDialog()

            if (it.success && it.data != null) {
                when {
                    // Exhaustion is tested before the last attempt, so if both hold, the dialog
                    // with only an OK button is shown. onAttemptsAvailable is then never passed
                    // on.
                    it.data!!.attemptsExhausted() -> {
                        AccountLockedConfirmationDialog(
                            context = this,
                            dialogTitle = getString(R.string.oops),
                            dialogMsg = getString(R.string.biometric_attempts_exhausted),
                            dialogPositiveBtnText = getString(R.string.ok),
                            dialogNegativeBtnText = null
                        ).show(InitializeBioSdkEmptyDialogListener())
                    }
                    // On the last attempt, onAttemptsAvailable is not called directly; it is
                    // handed to the dialog's listener along with the user's OK or Cancel choice.
                    it.data!!.isLastAttempt() -> {
                        AccountLockedConfirmationDialog(
                            context = this,
                            dialogTitle = getString(R.string.last_attempt),
                            dialogMsg = getString(R.string.biometric_last_attempt),
                            dialogPositiveBtnText = getString(R.string.ok),
                            dialogNegativeBtnText = getString(R.string.cancel)
                        ).show(InitializeBioSdkAttemptsDialogListener(onAttemptsAvailable))
                    }
                    else -> {
                        onAttemptsAvailable.invoke()
                    }
                }
            } else {
                // A failed request and a success with null data both go to the Result overload of
                // handleErrors with its default callbacks.
                handleErrors(it)
            }
        }
    }

    //--------------------------------------------------------------------------
    fun generatePinBlock(
        title: String,
        performAfter: (String?) -> Unit,
        sendCallAgainData: SendCallAgainData? = null
    ) {
        showProgressDialog()

        // On a key failure, performAfter receives null before the error dialog is shown, so
        // callers must treat null as no PIN block being available.
        paymentsViewModel.getEncKeysLiveData().reObserve(this, { result ->
            hideProgressDialog()

            if (result.success && result.data != null) {
                MPINVerificationDialog.build(
                    context = this,
                    title = title,
                    sendCallAgainData = sendCallAgainData,
                    onNext = GeneratePinBlockCallback(this, result, performAfter),
                    onCancel = GeneratePinBlockCancel(performAfter),
                    block = GeneratePinBlockDialogBuilder
                ).show()
            } else {
                performAfter(null)
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    fun encryptCardWithRSAPublicKey(cardNumber: String, performAfter: (String) -> Unit) {
        showProgressDialog()

        paymentsViewModel.getEncKeysLiveData(false).reObserve(this, { result ->
            hideProgressDialog()

            if (result.success && result.data != null) {
                val pkcs8EncodedPublicKeySpec = result.data?.publicKey

                // The card number's UTF-8 bytes are encrypted as one RSA block with PKCS#1 v1.5
                // padding, which limits the input to the key size in bytes minus 11. The
                // ciphertext is then Base64-encoded with the RFC 4648 alphabet.
                val cipherText = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                    init(
                        Cipher.ENCRYPT_MODE,
                        NorteNixSecurityHelper.decodePublicKey(pkcs8EncodedPublicKeySpec!!)
                    )
                    MyBase64.Encoder.RFC4648.encodeToString(this.doFinal(cardNumber.toByteArray()))
                }

                performAfter(cipherText)
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    fun generateDebitCardPinBlock(
        debitCardPin: String,
        performAfter: (String) -> Unit,
        cardNumberPlain: String
    ) {
        showProgressDialog()

        paymentsViewModel.getEncKeysLiveData(false).reObserve(this, { result ->
            hideProgressDialog()

            if (result.success && result.data != null) {
                // panNumber is set on the fetched key data before encryptPinBlock reads it, so the
                // PIN block is built from both the PIN and this card number.
                result.data?.panNumber = cardNumberPlain

                val pinBlock = MPINHelper.encryptPinBlock(debitCardPin, result.data)
                performAfter(pinBlock)
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    fun generatePinBlockWithMpin(mPin: String, performAfter: (String) -> Unit) {
        showProgressDialog()

        paymentsViewModel.getEncKeysLiveData().reObserve(this, { result ->
            hideProgressDialog()

            if (result.success && result.data != null) {
                // Unlike generateDebitCardPinBlock, this leaves panNumber as the key data already
                // holds it.
                val pinBlock = MPINHelper.encryptPinBlock(mPin, result.data)
                performAfter(pinBlock)
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    fun verifyPinBlock(securityParams: SecurityParams, performAfter: () -> Unit) {
        // No progress dialog is shown here before the request; a caller that wants progress shows
        // it first, and it is hidden when the result arrives.
        walletViewModel.verifyMPIN(securityParams).reObserve(this, { result ->
            hideProgressDialog()
            if (result.success) {
                performAfter()
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        })
    }

    //--------------------------------------------------------------------------
    internal fun handlePaymentTokenError(
        onResult: (SendCallAgainData) -> Unit,
        onCancel: () -> Unit
    ) {
        // Reached from handleErrors on code 201008. The user enters the MPIN in a dialog titled
        // for session expiry, and the caller's onResult and onCancel are wrapped as the dialog's
        // onNext and onCancel.
        MPINVerificationDialog.build(
            context = this,
            title = getString(R.string.title_mpin_session_expired),
            onNext = HandlePaymentTokenErrorLambda(this, onResult, onCancel),
            onCancel = HandlePaymentTokenErrorCancelLambda(onCancel),
            block = HandlePaymentTokenErrorBuilderLambda
        ).show()
    }

    fun handleErrors(
        error: ErrorModel,
        onSendCallAgain: (SendCallAgainData) -> Unit = HandleErrorsSendCallAgain,
        onCancel: () -> Unit = HandleErrorsEmptyAction,
        onError: (ErrorModel) -> Unit = HandleErrorsShowError(this, error)
    ) {
        // Wraps the ErrorModel as a failed Result with null data, so both overloads share one code
        // table. statusCode becomes errorCode.
        handleErrors(
            result = Result(
                success = false,
                data = null,
                errorMessage = error.message,
                errorCode = error.statusCode
            ),
            onSendCallAgain = onSendCallAgain,
            onCancel = onCancel,
            onError = onError
        )
    }

    open fun <T> handleErrors(
        result: Result<T>,
        onSendCallAgain: (SendCallAgainData) -> Unit = HandleErrorsSendCallAgainTwo,
        onCancel: () -> Unit = HandleErrorsEmptyActionTwo,
        onError: (ErrorModel) -> Unit = HandleErrorsShowResultError(this, result)
    ) {
        // Codes are matched exactly. Codes 400050 and 400051 get the same onError call as the else
        // branch, which takes every code not listed.
        when (result.errorCode) {
            45000 -> {
                showErrorDialog(
                    message = getString(R.string.error_server_cert_invalid),
                    dialogCloseListener = NavigateForManualLoginListener(this)
                )
            }
            201008 -> {
                handlePaymentTokenError(onSendCallAgain, onCancel)
            }
            201023 -> {
                // Invalid MPIN: keep the remaining attempts and retry time for the MPIN timer
                val mpinData = MPINData(
                    result.norteNixErrorData?.remainingInvalidMpinCount,
                    result.norteNixErrorData?.invalidMpinRetryTime
                )
                // The timer data is saved only when both values are present. For example, a
                // remaining count and a retry time are stored together as JSON under
                // mpin_timer_data in user_data. onSendCallAgain still runs when either value is
                // null, carrying those nulls.
                if (mpinData.invalidMpinRetryTime != null && mpinData.remainingInvalidMpinCount != null) {
                    val mpinDataJson = Gson().toJson(mpinData)
                    CommonSharedPrefUtils.getInstance("user_data").edit()
                        .putString("mpin_timer_data", mpinDataJson).apply()
                }
                onSendCallAgain(SendCallAgainData(null, mpinData, true, false, result.errorMessage))
            }
            400018, 400048 -> {
                // These two codes are the only ones here that pass shouldFinishOnAction = true to
                // the error dialog.
                showErrorDialog(message = result.errorMessage, shouldFinishOnAction = true)
            }
            400050, 400051 -> {
                onError(ErrorModel(result.errorMessage, result.errorCode))
            }
            400603 -> {
                // The message first; OK opens the fraud OTP screen (FraudOtpPositiveListener).
                showErrorDialog(message = result.errorMessage, dialogCloseListener = FraudOtpPositiveListener(this, result))
            }
            450002 -> {
                // Only a message containing this exact text forces manual login. Any other 450002
                // is logged and consumed, with no dialog and no callback.
                if (result.errorMessage.contains("Invalid refresh token (expired)")) {
                    Timber.e(result.toThrowable(), "Access token renewal failed")
                    showErrorDialog(
                        message = getString(R.string.error_refresh_token_invalid),
                        dialogCloseListener = NavigateForManualLoginListenerTwo(this)
                    )
                } else {
                    Timber.d("Access token was invalid, consuming error")
                }
            }
            450006 -> {
                // Unlike 450002, code 450006 always leads to manual login, whatever the message
                // says.
                Timber.e(result.toThrowable(), "Access token renewal failed")
                showErrorDialog(
                    message = getString(R.string.error_refresh_token_invalid),
                    dialogCloseListener = NavigateForManualLoginListenerThree(this)
                )
            }
            921311 -> {
                showErrorDialog(message = result.errorMessage, dialogCloseListener = NavigateForManualLoginListenerFour(this))
            }
            else -> {
                onError(ErrorModel(result.errorMessage, result.errorCode))
            }
        }
    }

    fun getTransactionSummary(
        transactionId: String,
        onResult: (Result<TransactionMainModel>) -> Unit
    ) {
        transactionsViewModel.getTransactionSummary(transactionId).observeOnce(this, { result ->
            onResult(result)
        })
    }

    fun getWalletForAccountLimits() {
        walletViewModel.getWalletForAccountLimits()
    }

    //--------------------------------------------------------------------------
    private fun validateAppVersion() {
        // The flag lives on the application class, so once it is set, no activity of this base
        // shows the update check again.
        if (MyNorteNixApplication.hasIgnoredUpdateRequest) {
            return
        }

        // A missing key gives null and leads to the load-error dialog with its finish listener.
        // Malformed JSON makes Gson throw from fromJson inside onResume.
        val appData = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let {
            Gson().fromJson(it, AppData::class.java)
        }

        if (appData != null) {
            // A newer version than this build is available
            if (appData.appVersion > 88) {
                // This runs on every onResume while appVersion exceeds 88, so the dialog can
                // reappear until hasIgnoredUpdateRequest is set.
                AppUpdateDialog(this, appData).show(ValidateAppVersionUpdateListener(this, appData))
            }
        } else {
            showErrorDialog(
                message = getString(R.string.error_loading_app_data),
                dialogCloseListener = ValidateAppVersionFinishListener(this)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 5810 refreshes user info, after super has handled the result. Without
        // a stored access token, nothing is fetched.
        if (requestCode == 5810) {
            Timber.tag(TAG).d("Refreshing user QR and barcode token")
            val accessToken = CommonSharedPrefUtils.getUserAccessToken() ?: return
            userInfoViewModel.getUserInfoLiveData(accessToken).observeOnce(this, { result ->
                if (result.success && result.data != null) {
                    // The fetched user info overwrites what CommonSharedPrefUtils holds. A failure
                    // shows the server message and keeps the old data.
                    CommonSharedPrefUtils.saveUserInfo(result.data!!)
                } else {
                    showErrorDialog(message = result.errorMessage)
                }
            })
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        super.onConnectionStatusChange(isOnline)
        // Every connectivity change, whether online or offline, triggers a chat-session check.
        XMPPSessionManager.checkSessionAlive(this)
    }

    override fun onResume() {
        super.onResume()
        validateAppVersion()

        runCatching {
            // runCatching discards any exception thrown by the Intercom client, so the rest of
            // onResume still runs.
            Intercom.client().handlePushMessage()
        }

        // Both a current chat user and a stored login are required. The session is checked before
        // pending messages are processed, and exceptions from either step are printed rather than
        // rethrown, so onResume completes.
        if (ChatHelper.getCurrentUser() != null &&
            CommonSharedPrefUtils.getInstance("user_data").getString("user_login_nortenix", null) != null
        ) {
            Timber.tag(TAG).d("Checking if session is still alive")
            try {
                XMPPSessionManager.checkSessionAlive(this)
                MessageDispatcher.processMessages()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
