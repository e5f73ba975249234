/*
 * Hosts one child screen inside the fragment_container view and decides, on creation and again on
 * every connectivity change, which screen it should be. Reading the arguments supplies a list type
 * and an optional wallet. checkStatus then shows an offline WalletStateFragment, or resolves a
 * wallet either from the arguments or from the activity's payment status LiveData.
 * getRequiredFragment maps that wallet through BasePaymentActivity.checkPaymentStatus callbacks to
 * either a wallet-state screen or the list screen built by getCurrentFragment. Each decision
 * replaces whatever child was there before.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentTopupContainerBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.fragment.WalletStateFragment
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.Result
import com.nortenix.common.observeOnce
import timber.log.Timber

class TopUpContainerFragment : BaseFragment() {

    /**
     * Non-null view accessor; it throws once _binding is cleared, so it may only be used between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTopupContainerBinding? = null
    /**
     * Holds an enum name as a string: "BUNDLES" selects the bundles list and skips wallet checks,
     * while any other value, including null, selects the saved list.
     */
    var fragmentType: String? = null
    /**
     * Stays null when no wallet was passed in, which makes checkStatus wait for the activity's
     * payment status instead.
     */
    private var wallet: Wallet? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTopupContainerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets checkStatus detect a destroyed view through _binding and
        // bail out before touching binding.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.d("PaymentsContainerFragment %s", "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are re-read on every view creation, so a recreated view picks up the same type
        // and wallet that newInstance stored.
        arguments?.let {
            fragmentType = it.getString(ARGS_FRAGMENT_TYPE)
            wallet = it.getParcelable(ARGS_WALLET)
        }

        val cm =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A missing active network counts as offline, because null compared with true is false.
        val isConnected: Boolean = activeNetwork?.isConnected == true
        checkStatus(isConnected)

    }

    /**
     * Connectivity callbacks re-run the whole screen selection, so a child screen can swap between
     * offline and wallet screens while this fragment stays visible.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
        checkStatus(isOnline)
    }

    /**
     * The default of false means a call without arguments always shows the offline screen.
     */
    fun checkStatus(isOnline: Boolean = false) {
        var fragment: Fragment
        // When detached there is no host to commit children into, so only the progress dialog is
        // shown.
        if (activity != null && isAdded) {
            // Returns without any UI change if the view is already destroyed, since every branch
            // below needs binding.fragmentContainer.
            if (_binding == null) return
            // Any pending progress dialog is hidden before a child is chosen, including on the
            // offline path.
            hideProgressDialog()
            if (!isOnline) {
                fragment = WalletStateFragment.newInstance(title = fragmentTitle,
                    bundle = bundleOf(
                        "wallet_state" to WalletStateFragment.WalletState.ON_ERROR.name,
                        "args_drawable_resource_id" to R.drawable.ic_wifi_unavailable,
                        "args_title" to "Offline Mode",
                        "args_description" to "Some features may not be available till internet is restored",
                        "arg_hide_actions" to true
                    ))
                // A replace with no tag discards the current child, so repeated status changes
                // never stack screens.
                childFragmentManager.commit {
                    replace(binding.fragmentContainer.id, fragment, null)
                }
            } else {
                // If the activity is not a BasePaymentActivity, or the view model or LiveData is
                // null, the safe-call chain registers nothing and the current child stays as it
                // is.
                if (wallet == null) {
                    // Wait for the payment status to decide which screen to show
                    (activity as? BasePaymentActivity)?.paymentsViewModel?.paymentStatusLiveData?.observeOnce(
                        viewLifecycleOwner
                    ) {
                        // The result's data is passed as the wallet to check; the wallet field
                        // itself stays null, so getCurrentFragment still builds its list with a
                        // null wallet on this path.
                        fragment = if (it.success) {
                            getRequiredFragment(it.data)
                        } else {
                            WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                                "wallet_state" to WalletStateFragment.WalletState.ON_ERROR.name))
                        }

                        childFragmentManager.commit {
                            replace(binding.fragmentContainer.id, fragment, null)
                        }
                    }
                } else {
                    // A wallet given in the arguments is used directly, without waiting for the
                    // payment status.
                    fragment = getRequiredFragment(wallet)
                    childFragmentManager.commit {
                        replace(binding.fragmentContainer.id, fragment, null)
                    }
                }
            }
        } else {
            // Reached when the fragment is not attached; nothing re-triggers selection from here
            // except a later checkStatus call.
            showProgressDialog()
        }
    }

    /**
     * Starts from the list screen and lets checkPaymentStatus overwrite the captured local through
     * one of its callbacks. The value returned is whatever was assigned last before
     * checkPaymentStatus returned. For example, with type "SAVED" and onWalletBlocked invoked, the
     * blocked-wallet screen is returned. If no callback runs, or the activity is not a
     * BasePaymentActivity, the saved list is returned.
     */
    fun getRequiredFragment(wallet: Wallet?): Fragment {
        var fragment = getCurrentFragment(fragmentType)
        // The bundles list is shown without any wallet status check.
        if (fragmentType != FragmentType.BUNDLES.name) {
            (activity as? BasePaymentActivity)?.checkPaymentStatus(wallet,
                onNoWallet = {
                    fragment = if (it?.isAccountRejectedKYC == true) {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_HOLD.name,
                            "args_drawable_resource_id" to R.drawable.ic_wallet_state_error,
                            "args_title" to getString(R.string.wallet_on_hold),
                            "args_description" to getString(R.string.wallet_on_hold_desc),
                            "arg_hide_actions" to false))
                    } else {
                        WalletStateFragment.newInstance(title = fragmentTitle,
                            bundle = bundleOf(
                                "wallet_state" to WalletStateFragment.WalletState.NO_WALLET.name,
                                "args_drawable_resource_id" to R.drawable.ic_enable_wallet,
                                "args_title" to getString(R.string.topup_enable_payments_title),
                                "args_description" to getString(R.string.topup_enable_payments_desc),
                                "arg_hide_actions" to false
                            ))
                    }

                },
                onAccountProv = { it ->
                    fragment = if (it.isMarkedSpam) {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_VERIFICATION_FAILED.name,
                            "args_title" to getString(R.string.wlt_verification_failed_title),
                            "args_description" to getString(R.string.wlt_verification_failed_desc),
                            "arg_hide_actions" to true
                        ))
                    } else {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_ACCOUNT_PROV.name,
                            "args_title" to getString(R.string.verification_in_process),
                            "args_description" to getString(R.string.verification_in_process_desc2),
                            "arg_hide_actions" to true
                        ))
                    }
                },
                onWalletLocked = { it ->
                    fragment = if (it.isAwaitingSecurityQuestions) {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_AWAITING_SECUIRTY_QUESTIONS.name,
                            "args_title" to getString(R.string.wlt_locked_questions_title),
                            "args_description" to getString(R.string.wlt_locked_questions_desc),
                            "arg_hide_actions" to true
                        ))
                    } else if (it.isAwaitingATMBiometric) {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_AWAITING_ATM_BIOMETRIC.name,
                            "args_title" to getString(R.string.account_locked_title),
                            "args_description" to getString(R.string.account_unlock_using_biometric)
                        ))
                    } else {
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_WALLET_LOCKED.name,
                            "args_title" to getString(R.string.wallet_locked),
                            "args_description" to getString(R.string.account_locked_desc),
                            "arg_hide_actions" to true
                        ))
                    }
                },
                onWalletBlocked = {
                    fragment = WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                        "wallet_state" to WalletStateFragment.WalletState.ON_WALLET_BLOCKED.name,
                        "args_title" to getString(R.string.wallet_blocked),
                        "args_description" to getString(R.string.wallet_blocked_desc),
                        "arg_hide_actions" to true
                    ))
                },
                onAccountActive = {
                    fragment = getCurrentFragment(fragmentType)
                },
                onNotPinGenerated = {
                    fragment = WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                        "wallet_state" to WalletStateFragment.WalletState.ON_MPIN_NOT_GENERATED.name,
                        "args_title" to getString(R.string.set_mpin),
                        "args_description" to getString(R.string.mpin_not_set_desc2),
                        "arg_hide_actions" to true
                    ))
                },
                onDebitFreeze = {
                    fragment =
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_DEBIT_FREEZED.name,
                            "args_title" to getString(R.string.account_locked_title),
                            "args_description" to getString(R.string.account_unlock_using_biometric)
                        ))
                },
                onAutoDebitFreeze = {
                    fragment =
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_AUTO_DEBIT_FREEZED.name,
                            "args_title" to getString(R.string.wlt_cnic_auto_debit_freeze),
                            "args_description" to getString(R.string.wlt_cnic_auto_debit_freeze_desc)
                        ))
                },
                onError = {
                    fragment =
                        WalletStateFragment.newInstance(title = fragmentTitle, bundle = bundleOf(
                            "wallet_state" to WalletStateFragment.WalletState.ON_ERROR.name,
                            "args_title" to getString(R.string.error_chat_disconnected),
                            "args_description" to getString(R.string.error_chat_disconnected),
                            "arg_hide_actions" to true
                        ))
                })
        }
        // Returns the list screen unless a checkPaymentStatus callback assigned a state screen
        // before this line.
        return fragment
    }

    /**
     * The comparison is on the exact enum name string, so "bundles" in lower case falls through to
     * the saved list.
     */
    private fun getCurrentFragment(type: String?): Fragment {
        val fragment: Fragment
        if (type == FragmentType.BUNDLES.name) {
            fragment = TopUpBundlesListFragment.newInstance(null, wallet)
        } else {
            fragment = TopUpSavedListFragment.newInstance(wallet = wallet)
        }
        return fragment
    }


    /**
     * Only the names of these values are used, as string values of the ARGS_FRAGMENT_TYPE
     * argument.
     */
    enum class FragmentType {
        BUNDLES, SAVED
    }

    companion object {
        const val ARGS_FRAGMENT_TYPE = "args_fragment_type"
        const val ARGS_WALLET = "args_wallet"

        /**
         * The bundle is attached unchanged; callers set ARGS_FRAGMENT_TYPE to a FragmentType name
         * and ARGS_WALLET to a parcelable Wallet, and either may be absent.
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?): TopUpContainerFragment {
            val fragment = TopUpContainerFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
