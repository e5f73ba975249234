/*
 * Hosts the home dashboard: a header widget fragment, a banner widget fragment, a three-column
 * grid of dashboard items, and pull-to-refresh, all fed by one shared payment-status result. Two
 * flags control fetching: shouldRefreshWalletState marks the wallet state as stale, and
 * fetchWalletInProgress blocks a second request until the paymentStatusStateLiveData observer
 * reports back, hands the result to both widgets and stops the spinner. Widget taps arrive as
 * WidgetAction values through onChanged and are mapped to screens, dialogs or the biometric wallet
 * upgrade. The upgrade runs through the fingerprint SDK and returns under request code 7010. Its
 * WSQ records are then sent for confirmation, and a stored scan counter allows one retry before an
 * error is shown.
 */
package com.nortenix.app.kotlin.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.app.kotlin.common.groupie.item.BannerItem
import com.nortenix.app.kotlin.common.groupie.item.DividerItem
import com.nortenix.app.kotlin.getHelp.AccountLockedConfirmationDialog
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.home.extension.checkWalletStatusAndStartActivity
import com.nortenix.app.kotlin.home.extension.loadData
import com.nortenix.app.kotlin.home.extension.setupPayments
import com.nortenix.app.kotlin.home.extension.startActivityForAddMoney
import com.nortenix.app.kotlin.home.extension.startActivityForLinkedAccounts
import com.nortenix.app.kotlin.home.extension.startActivityForMyMoney
import com.nortenix.app.kotlin.home.extension.startActivityForUpdateCNIC
import com.nortenix.app.kotlin.home.extension.startActivityForWithdrawMoney
import com.nortenix.app.kotlin.home.extension.startContactSyncProcess
import com.nortenix.app.kotlin.home.groupie.DashboardGroupAdapter
import com.nortenix.app.kotlin.home.groupie.DashboardItem
import com.nortenix.app.kotlin.home.widgets.BaseWidget.WidgetAction
import com.nortenix.app.kotlin.home.widgets.BaseWidget.WidgetState
import com.nortenix.app.kotlin.home.widgets.DashboardBannerWidgetFragment
import com.nortenix.app.kotlin.home.widgets.DashboardBannerWidgetFragment.BannerAction
import com.nortenix.app.kotlin.home.widgets.DashboardWidgetContainerFragment
import com.nortenix.app.kotlin.home.widgets.WalletActiveWidgetFragment.WalletAction
import com.nortenix.app.kotlin.home.widgets.WalletInactiveWidgetFragment.WalletAction as InActiveWalletAction
import com.nortenix.app.kotlin.settings.chat.MyProfileActivity
import com.nortenix.app.kotlin.veridium_biometric_verification.FingerPrintsSuccessActivity
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationParam
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.WSQObject
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.ConfirmationDialog
import com.zenvonix.faceoff.fingerprint.FingerprintResponse
import com.zenvonix.faceoff.fingerprint.ResultIPC
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Acts as its own click listener for grid items, its own pull-to-refresh listener and the observer
 * of actions from both widget fragments, so all three input paths end in methods of this class.
 */
class DashboardHomeFragment : BaseFragment(), OnItemClickListener, OnRefreshListener, Observer<WidgetAction> {

    /**
     * Set by callPaymentStatusApi and cleared by the status observer, onRefresh and
     * onConnectionStatusChange; while it is true, further calls to callPaymentStatusApi take the
     * else branch.
     */
    var fetchWalletInProgress = false

    /**
     * A new instance is created in every onViewCreated and placed into R.id.headerWidget; it
     * receives the Updating and Updated states of each fetch.
     */
    private var headerWidget: DashboardWidgetContainerFragment? = null
    internal var bannerWidget: DashboardBannerWidgetFragment? = null
    /**
     * Built in onViewCreated before loadData and before the grid's span lookup, which reads items
     * from it by position.
     */
    internal var adapter: DashboardGroupAdapter? = null

    /**
     * Scoped to this fragment; performBiometric observes its confirmation result with the fragment
     * as owner.
     */
    private val veridiumBiometricVerificationViewModel: VeridiumBiometricVerificationViewModel by viewModel()
    /**
     * Scoped to the host activity rather than this fragment, so its payment status is shared with
     * anything else using the same activity scope.
     */
    internal val paymentsViewModel: BillPaymentsViewModel by sharedViewModel(
        from = {
            requireActivity()
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dashboard_home_main_fragment, container, false)
    }


    /**
     * Offered after the first rejected scan. The positive button re-enters
     * upgradeWalletWithBiometricOption, which now finds the scan counter at 1 and starts the SDK
     * without the upgrade dialog. The negative button does nothing and leaves the counter at 1.
     */
    private fun askUserSecondAttempt() {
        AccountLockedConfirmationDialog(
            requireActivity(),
            requireContext().getString(R.string.verification_failed),
            requireContext().getString(R.string.biometric_reattempt_text_desc),
            "NEXT",
            "CANCEL"
        )
            .show(object : BaseDialog.DialogCloseListener<Any?> {
                override fun onNegativeAction(t: Any?) {

                }

                override fun onPositiveAction(t: Any?) {
                    upgradeWalletWithBiometricOption(null)
                }
            })
    }

    /**
     * Turns the SDK result into a confirmation request, and any failed check only logs through
     * Timber without showing a dialog. The extra defaults to -1, so a missing key stops at the
     * first check; otherwise the code is used as a handle to fetch the actual response from
     * ResultIPC.
     */
    private fun handleOnActivityResult(resultCode: Int, data: Intent) {

        val returnFingerPrintResponseCode = data.getIntExtra("fingerprint_response_code", -1)
        if (returnFingerPrintResponseCode > 0) {
            val fingerprintResponse: FingerprintResponse? =
                ResultIPC.getInstance().getFingerprintResponse(returnFingerPrintResponseCode)
            if (fingerprintResponse != null) {
                // Only the WSQ and PNG export success codes continue, and both read their data
                // from wsqList.
                if (resultCode == FingerprintResponse.Response.SUCCESS_WSQ_EXPORT.getResponseCode()
                    ||
                    resultCode == FingerprintResponse.Response.SUCCESS_PNG_EXPORT.getResponseCode()
                ) {
                    // A null or empty list is only logged, so a request never goes out without
                    // fingerprint records.
                    if (fingerprintResponse.wsqList != null && !fingerprintResponse.wsqList
                            .isEmpty()
                    ) {
                        val wsqObjectList: ArrayList<WSQObject> = ArrayList()
                        // Creates one WSQObject per captured finger, holding its position code as
                        // a string and its base64 WSQ payload.
                        for (wsq in fingerprintResponse.wsqList) {
                            wsqObjectList.add(
                                WSQObject(
                                    wsq.fingerPositionCode.toString(),
                                    wsq.binaryBase64ObjectWSQ
                                )
                            )
                        }
                        // Location comes from the last cached value, and both coordinates are null
                        // when none is stored.
                        val biometricVerifyConfirmationParam =
                            BiometricVerifyConfirmationParam(
                                latitude = CommonSharedPrefUtils.lastKnownLocation?.latitude,
                                longitude = CommonSharedPrefUtils.lastKnownLocation?.longitude,
                                operationType = "UPGRADE",
                                fingerPrintDataList = wsqObjectList,
                                imei = "1234567890"
                            )
                        // The request is sent only when generating the security fields on the
                        // activity returns true; otherwise nothing happens and no message is
                        // shown.
                        if (biometricVerifyConfirmationParam.generateSecurityParamsForActivity(
                                activity as BaseActivity
                            )
                        ) {
                            performBiometric(biometricVerifyConfirmationParam)
                        }
                    } else Timber.d(fingerprintResponse.response.responseMessage)
                } else Timber.d(fingerprintResponse.response.responseMessage)
            } else Timber.d("Fingerprint Response is null!")
        } else Timber.d("Could not receive response!")
    }

    /**
     * Shows a progress dialog, observes the confirmation call, and hides the dialog on any
     * response before branching on responseCode.
     */
    private fun performBiometric(data: BiometricVerifyConfirmationParam) {
        showProgressDialog(getString(R.string.verifying_your_fingerprints))
        veridiumBiometricVerificationViewModel.confirmBiometricThroughCovalentVeridium(data)
            .observe(this) { response ->
                hideProgressDialog()
                if (response.success && response.data != null) {
                    when (response.data?.responseCode) {
                        "100" -> {
                            // On code 100 the state is marked stale and a fetch is forced with the
                            // loader shown. The scan counter returns to 0, so the next upgrade
                            // starts from the dialog again, and the success screen opens with the
                            // wallet_upgraded view type.
                            shouldRefreshWalletState = true
                            callPaymentStatusApi(true)
                            CommonSharedPrefUtils.setFingersPrintScanCoun(0)

                            val intent =
                                Intent(
                                    requireContext(),
                                    FingerPrintsSuccessActivity::class.java
                                ).apply {
                                    putExtra("view_type", "wallet_upgraded")
                                }
                            startActivity(intent)
                        }
                        "121", "122" -> {
                            // Codes 121 and 122 share a retry budget of one. With the counter at
                            // 0, it becomes 1 and the retry dialog opens. On the next 121 or 122
                            // the counter is non-zero, so the error is shown and the counter is
                            // reset to 0. Any other code shows the server description without
                            // touching the counter.
                            if (CommonSharedPrefUtils.getFingersPrintScanCount() == 0) {
                                CommonSharedPrefUtils.setFingersPrintScanCoun(1)
                                askUserSecondAttempt()
                            } else {
                                showErrorDialog(message = response.data?.responseDescription)
                                CommonSharedPrefUtils.setFingersPrintScanCoun(0)
                            }
                        }
                        else -> {
                            showErrorDialog(message = response.data?.responseDescription)
                        }
                    }
                } else {
                    // Unsuccessful results, or results without data, show errorMessage and leave
                    // the scan counter unchanged.
                    showErrorDialog(message = response.errorMessage.toString())
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New widget instances are made on each view creation, and the replace calls below swap
        // out any earlier ones in those containers.
        headerWidget = DashboardWidgetContainerFragment.newInstance(null)
        bannerWidget = DashboardBannerWidgetFragment.newInstance(null)
        this.view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)
            ?.setColorSchemeResources(R.color.colorPrimary)
        // Pulls are handled by this fragment through onRefresh.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.setOnRefreshListener(this)

        childFragmentManager.commit {
            replace(R.id.headerWidget, headerWidget!!)
            replace(R.id.bannerWidget, bannerWidget!!)
        }

        // Runs the commit immediately, so both widgets are attached to the child fragment manager
        // before their actions are observed on the next lines.
        childFragmentManager.executePendingTransactions()

        // Routes every action from both widgets into onChanged.
        headerWidget?.observeWidgetActions(viewLifecycleOwner, this)
        bannerWidget?.observeWidgetActions(viewLifecycleOwner, this)

        adapter = DashboardGroupAdapter().apply {
            setOnItemClickListener(this@DashboardHomeFragment)
        }

        loadData()

        // Uses three columns. Dividers and banners span all three, and every other item takes one
        // cell. For example, a banner followed by five dashboard items gives one full row, then a
        // row of three, then a row of two.
        val gridManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter?.getItem(position)) {
                        is DividerItem,
                        is BannerItem -> 3
                        else -> 1
                    }
                }
            }
        }

        this.view!!.findViewById<RecyclerView>(R.id.rvMain).run {
            this.adapter = this@DashboardHomeFragment.adapter
            layoutManager = gridManager
        }

        setupPayments()

        // Completes what callPaymentStatusApi starts: whatever the outcome, the in-progress flag
        // is cleared, both widgets get the result and the spinner stops. Only a success clears
        // shouldRefreshWalletState, so after a failure the next onResume fetches again.
        paymentsViewModel.paymentStatusStateLiveData.reObserve(this@DashboardHomeFragment) { result ->
            fetchWalletInProgress = false

            headerWidget?.postWidgetStateUpdate(WidgetState.Updated(result))
            bannerWidget?.postWidgetStateUpdate(WidgetState.Updated(result))
            if (result.success) {
                shouldRefreshWalletState = false
            } else {
                (activity as BasePaymentActivity).handleErrors(result = result,
                    onError = {
                        Timber.tag(TAG).d(it.message)
                    })
            }

            this.view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)?.isRefreshing = false
        }
    }


    /**
     * Starts true so the first onResume fetches. It is set to true by resume notifications,
     * pull-to-refresh, reconnects and a successful upgrade, and set to false only after a
     * successful status result.
     */
    var shouldRefreshWalletState = true

    /**
     * Both guards must allow the fetch: the state must be stale and no request may be running. For
     * example, an onResume during a pull-to-refresh fetch sees fetchWalletInProgress as true and
     * takes the else branch. The parameter only decides whether the spinner shows while fetching.
     */
    fun callPaymentStatusApi(showPullToRefreshLoader: Boolean = false) {
        if (shouldRefreshWalletState && !fetchWalletInProgress) {

            fetchWalletInProgress = true

            view?.findViewById<SwipeRefreshLayout>(R.id.ptrWallet)
                ?.isRefreshing = showPullToRefreshLoader

            headerWidget?.postWidgetStateUpdate(WidgetState.Updating)
            bannerWidget?.postWidgetStateUpdate(WidgetState.Updating)

            // From here, fetchWalletInProgress stays true until the paymentStatusStateLiveData
            // observer in onViewCreated runs, or until onRefresh or onConnectionStatusChange
            // resets it.
            paymentsViewModel.paymentStatusLiveData
        } else {
            // When no fetch starts, only the header widget receives an Updated state with an
            // unsuccessful, empty Result; the banner keeps its current state.
            headerWidget?.postWidgetStateUpdate(WidgetState.Updated(Result(false, null)))
        }
    }

    /**
     * Fetches without the spinner when the guards allow it, then refreshes the adapter item at
     * position 3.
     */
    override fun onResume() {
        super.onResume()
        callPaymentStatusApi()
        adapter?.notifyItemChanged(3)
    }

    /**
     * Marks the state stale without fetching, so the next callPaymentStatusApi, for example from
     * onResume, picks it up. The UpdateWidget action also reaches this method.
     */
    override fun doOnActivityResume() {
        shouldRefreshWalletState = true
        adapter?.notifyItemChanged(3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7010 is handled here, and results without data are dropped before
        // parsing.
        when (requestCode) {
            7010 -> {
                if (data == null) {
                    return
                }
                handleOnActivityResult(resultCode, data)
            }
        }
    }

    /**
     * Reconnecting clears both guards, so a fetch starts even if one was left marked in progress.
     * Going offline is only forwarded to the widgets and does not touch the flags.
     */
    override fun onConnectionStatusChange(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            shouldRefreshWalletState = true
            fetchWalletInProgress = false
            callPaymentStatusApi()
        } else {
            headerWidget?.onConnectionStatusChange(isNetworkAvailable)
            bannerWidget?.onConnectionStatusChange(isNetworkAvailable)
        }
    }

    /**
     * Only DashboardItem taps lead anywhere; their details go to the wallet status check in the
     * home extensions.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        when (item) {
            is DashboardItem -> {
                checkWalletStatusAndStartActivity(item.itemDetails)
            }
            else -> {
            }
        }
    }

    /**
     * Maps each widget action to a screen or a dialog; a null or unlisted action falls to the
     * empty else branch.
     */
    override fun onChanged(action: WidgetAction?) {
        when (action) {
            WidgetAction.UpdateWidget -> {
                doOnActivityResume()
            }
            /**
             * Active Wallet
             */
            is WalletAction.Upgrade -> {
                upgradeWalletWithBiometricOption(action.wallet)
            }
            is WalletAction.AddMoney -> {
                startActivityForAddMoney(action.wallet)
            }
            is WalletAction.SendMoney -> {
                startActivityForWithdrawMoney(action.wallet)
            }
            is WalletAction.MyMoney -> {
                startActivityForMyMoney(action.wallet)
            }

            /**
             *  Inactive Wallet
             */
            is InActiveWalletAction.AnswerQuestions -> {
                startActivity(
                    Intent(context, GetHelpActivity::class.java).apply {
                        putExtra("view_type", "unlock_account")
                    }
                )
            }

            is InActiveWalletAction.CallHelpline -> {
                ChooseHelpLineDialog(requireContext()).show()
            }

            is InActiveWalletAction.ResetMPIN -> {
                // Started from the host activity, so the 5360 result goes to the activity's
                // onActivityResult instead of this fragment's.
                activity?.startActivityForResult(
                    Intent(activity, ResetMPINActivity::class.java),
                    5360
                )
            }

            is InActiveWalletAction.CreateMPIN -> {
                activity?.startActivityForResult(
                    Intent(activity, NewCreateMPINActivity::class.java),
                    5360
                )
            }

            is InActiveWalletAction.CorrectInfo,
            is InActiveWalletAction.CreateWallet -> {
                // CorrectInfo and CreateWallet both open the enable-wallet screen with the NORMAL
                // flow type. It is started from the fragment with code 5350, which this fragment's
                // onActivityResult does not match, so only the super call sees that result.
                startActivityForResult(
                    Intent(
                        context,
                        EnableWalletActivity::class.java
                    ).apply
                    {
                        putExtra(
                            "extras_flow_type",
                            BaseEnableWalletActivity.FlowType.NORMAL
                        )
                    },
                    5350
                )
            }

            is InActiveWalletAction.GetHelp -> {
                startActivity(
                    Intent(context, GetHelpActivity::class.java).apply {
                        putExtra("view_type", "get_help")
                    }
                )
            }

            is InActiveWalletAction.UnlockAccountViaATM -> {
                startActivity(
                    Intent(context, GetHelpActivity::class.java).apply {
                        putExtra("view_type", "unlock_account_biometric_atm")
                    }
                )
            }

            is InActiveWalletAction.DebitFreeze -> {
                // DebitFreeze opens the same helpline chooser as CallHelpline.
                ChooseHelpLineDialog(requireContext()).show()
            }
            /**
             * Banner Actions
             */
            is BannerAction.VerifyEmail -> {
                startActivity(Intent(context, MyProfileActivity::class.java))
            }
            is BannerAction.LinkBankAccount -> {
                startActivityForLinkedAccounts(action.wallet)
            }
            is BannerAction.SyncContacts -> {
                startContactSyncProcess(action.wallet)
            }
            is BannerAction.AddMoney -> {
                startActivityForAddMoney(action.wallet)
            }
            is BannerAction.UpdateCNIC -> {
                startActivityForUpdateCNIC(action.wallet)
            }
            is BannerAction.OrderDebitCard -> {
                (activity as HomeActivity).switchToCardAndOpenBottomSheetFragment()
            }
            is BannerAction.ReOrderDebitCard -> {
                (activity as HomeActivity).switchToCardAndOpenBottomSheetFragment()
            }
            is BannerAction.ActivateDebitCard -> {
                (activity as HomeActivity).switchToCardFragment()
            }
            else -> {
            }
        }
    }

    /**
     * With the scan counter at 1, which only a first 121 or 122 rejection sets, the SDK starts
     * directly. Otherwise the upgrade dialog lets the user either start the scan or open the bank
     * locator instead. Nothing runs while the fragment has no activity.
     */
    fun upgradeWalletWithBiometricOption(wallet: Wallet?) {
        activity?.run {
            if (CommonSharedPrefUtils.getFingersPrintScanCount() == 1) {
                (requireActivity() as? BasePaymentActivity)?.initializeBioSDK((this@DashboardHomeFragment))
            } else {
                ConfirmationDialog(
                    this, R.layout.layout_upgrade_wallet_dialog
                ).show(object : BaseDialog.DialogCloseListener<Any?> {
                    override fun onNegativeAction(t: Any?) {
                        // Opens the bank locator with type ATM and extras that name the biometric
                        // verification flow and ask for its biometric fragment.
                        this@DashboardHomeFragment.startActivity(Intent(activity, BankLocatorActivity::class.java).apply {
                            putExtra("type", "ATM")
                            putExtra("flag", "biometricVerificationEnabled")
                            putExtra("screenType", "biometricVerification")
                            putExtra("showBiometricFragment", true)
                        })
                    }

                    override fun onPositiveAction(t: Any?) {
                        (requireActivity() as? BasePaymentActivity)?.initializeBioSDK((this@DashboardHomeFragment))
                    }
                })
            }
        }
    }

    /**
     * A user pull always forces a fetch, because both guards are reset before the call. The
     * spinner stays visible until the status observer turns it off.
     */
    override fun onRefresh() {
        shouldRefreshWalletState = true
        fetchWalletInProgress = false
        callPaymentStatusApi(true)
    }

    companion object {
        val TAG: String = DashboardHomeFragment::class.java.simpleName
        /**
         * Sets the BaseFragment title on the new instance before returning it.
         */
        fun newInstance(title: String): DashboardHomeFragment {
            val fragment = DashboardHomeFragment()
            fragment.fragmentTitle = title
            return fragment
        }
    }
}
