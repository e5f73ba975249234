/*
 * Chooses which child screen fills this fragment's container from the payment status published by
 * the host activity's payments view model. On every status emission, a successful result hands the
 * wallet to the activity's checkPaymentStatus along with one callback per wallet condition. Each
 * callback swaps in a WalletStateFragment built with a state name, title and description, while
 * the last callback and any unsuccessful result pick MyMoneyFragment. The chosen child then
 * replaces the container's contents through the child fragment manager, except when
 * MyMoneyFragment would replace itself.
 */
package com.nortenix.app.kotlin.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentPaymentsContainerBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.fragment.WalletStateFragment
import com.nortenix.app.kotlin.common.fragment.WalletStateFragment.WalletState
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve

class PaymentsContainerFragment : BaseFragment() {

    private var _binding: FragmentPaymentsContainerBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(title: String): PaymentsContainerFragment {
            // The title goes into the fragmentTitle property rather than the arguments, and the
            // arguments bundle is left empty.
            return PaymentsContainerFragment().apply {
                fragmentTitle = title
                arguments = Bundle()
            }
        }
    }

    /**
     * Connectivity changes are deliberately ignored; this screen reacts only to payment status
     * emissions.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        _binding = FragmentPaymentsContainerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Declared outside the observer, so the choice persists between emissions: if a successful
        // emission triggers no callback before the replace step, the previous emission's choice is
        // reused. It starts as MyMoneyFragment for the first emission.
        var fragment: Fragment = MyMoneyFragment.newInstance(fragmentTitle)
        (activity as? BasePaymentActivity)?.paymentsViewModel?.paymentStatusStateLiveData?.reObserve(
            viewLifecycleOwner
        ) {

            // data is cast to a nullable Wallet, so null passes through but a non-null value of
            // another type throws ClassCastException here.
            if (it.success) {
                (activity as? BasePaymentActivity)?.checkPaymentStatus(it.data as Wallet?, {
                    // The callback's wallet may be null; only an explicit true for
                    // isAccountRejectedKYC selects ON_HOLD, while false or null selects NO_WALLET.
                    // These two screens are the only ones that also pass a drawable resource.
                    fragment = if (it?.isAccountRejectedKYC == true) {
                        WalletStateFragment.newInstance(
                            fragmentTitle, bundleOf(
                                "wallet_state" to WalletState.ON_HOLD.name,
                                "args_drawable_resource_id" to R.drawable.ic_wallet_state_error,
                                "args_title" to getString(R.string.wallet_on_hold),
                                "args_description" to getString(R.string.wallet_on_hold_desc)
                            )
                        )
                    } else {
                        WalletStateFragment.newInstance(
                            fragmentTitle, bundleOf(
                                "wallet_state" to WalletState.NO_WALLET.name,
                                "args_drawable_resource_id" to R.drawable.ic_enable_wallet,
                                "args_title" to getString(R.string.you_have_not_enabled_payments),
                                "args_description" to getString(R.string.enable_payments_description2)
                            )
                        )
                    }

                },{
                    // A spam-marked wallet shows the verification-failed state; any other wallet
                    // reaching this callback shows verification in process.
                    if (it.isMarkedSpam) {
                        fragment = WalletStateFragment.newInstance(
                            fragmentTitle, bundleOf(
                                "wallet_state" to WalletState.ON_VERIFICATION_FAILED.name,
                                "args_title" to getString(R.string.wlt_verification_failed_title),
                                "args_description" to getString(R.string.wlt_verification_failed_desc),
                            )
                        )
                    } else {
                        fragment = WalletStateFragment.newInstance(
                            fragmentTitle, bundleOf(
                                "wallet_state" to WalletState.ON_ACCOUNT_PROV.name,
                                "args_title" to getString(R.string.verification_in_process),
                                "args_description" to getString(R.string.verification_in_process_desc2),
                            )
                        )
                    }
                },{
                    // Branches are tried in order, so a wallet awaiting both security questions
                    // and ATM biometric shows the security-questions state, and one awaiting
                    // neither falls through to the generic locked state.
                    when {
                        it.isAwaitingSecurityQuestions -> {
                            fragment = WalletStateFragment.newInstance(
                                fragmentTitle, bundleOf(
                                    "wallet_state" to WalletState.ON_AWAITING_SECUIRTY_QUESTIONS.name,
                                    "args_title" to getString(R.string.account_locked_title),
                                    "args_description" to getString(R.string.wlt_locked_questions_atm_desc),
                                )
                            )
                        }
                        it.isAwaitingATMBiometric -> {
                            fragment = WalletStateFragment.newInstance(
                                fragmentTitle, bundleOf(
                                    "wallet_state" to WalletState.ON_AWAITING_ATM_BIOMETRIC.name,
                                    "args_title" to getString(R.string.account_locked_title),
                                    "args_description" to getString(R.string.account_unlock_using_biometric),
                                )
                            )
                        }
                        else ->
                            fragment = WalletStateFragment.newInstance(
                                fragmentTitle, bundleOf(
                                    "wallet_state" to WalletState.ON_WALLET_LOCKED.name,
                                    "args_title" to getString(R.string.account_locked_title),
                                    "args_description" to getString(R.string.account_locked_desc),
                                )
                            )
                    }
                },{
                    // This callback takes no decision of its own and always selects the
                    // blocked-wallet state.
                    fragment = WalletStateFragment.newInstance(
                        fragmentTitle, bundleOf(
                            "wallet_state" to WalletState.ON_WALLET_BLOCKED.name,
                            "args_title" to getString(R.string.wallet_blocked),
                            "args_description" to getString(R.string.wallet_blocked_desc),
                        )
                    )
                },{
                    // Shares its title and description with the next callback; only the
                    // wallet_state name, ON_MPIN_RESET versus ON_MPIN_NOT_GENERATED, tells the two
                    // screens apart.
                    fragment = WalletStateFragment.newInstance(
                        fragmentTitle, bundleOf(
                            "wallet_state" to WalletState.ON_MPIN_RESET.name,
                            "args_title" to getString(R.string.set_mpin),
                            "args_description" to getString(R.string.mpin_not_set_desc2),
                        )
                    )
                },{
                    fragment = WalletStateFragment.newInstance(
                        fragmentTitle, bundleOf(
                            "wallet_state" to WalletState.ON_MPIN_NOT_GENERATED.name,
                            "args_title" to getString(R.string.set_mpin),
                            "args_description" to getString(R.string.mpin_not_set_desc2),
                        )
                    )
                },{
                    // Selects the debit-freeze state, which asks the user to update their identity
                    // card.
                    fragment = WalletStateFragment.newInstance(
                        fragmentTitle, bundleOf(
                            "wallet_state" to WalletState.ON_DEBIT_FREEZED.name,
                            "args_title" to getString(R.string.update_cnic_debit_freezed_title),
                            "args_description" to getString(R.string.update_cnic_debit_freezed_desc),
                        )
                    )
                },{
                        // Same pattern for the automatic debit freeze, with its own title and
                        // description strings.
                        fragment = WalletStateFragment.newInstance(
                            fragmentTitle, bundleOf(
                                "wallet_state" to WalletState.ON_AUTO_DEBIT_FREEZED.name,
                                "args_title" to getString(R.string.wlt_cnic_auto_debit_freeze),
                                "args_description" to getString(R.string.wlt_cnic_auto_debit_freeze_desc),
                            )
                        )
                }) {
                    // Trailing lambda goes to the last parameter; the one before it keeps its default
                    fragment = MyMoneyFragment.newInstance(fragmentTitle)
                }
            } else {
                // An unsuccessful status falls back to the regular money screen instead of a
                // wallet-state screen.
                fragment = MyMoneyFragment.newInstance(fragmentTitle)
            }

            // The replace runs after checkPaymentStatus returns, so only assignments made by
            // callbacks before then affect it. The skip happens only when both the current and the
            // new child are MyMoneyFragment. For example, MyMoneyFragment to MyMoneyFragment is
            // skipped, keeping its state, while WalletStateFragment to WalletStateFragment is
            // still replaced, even with the same wallet_state.
            if (!(childFragmentManager.findFragmentById(binding.fragmentContainer.id) is MyMoneyFragment && fragment is MyMoneyFragment)) {
                childFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, fragment)
                    .commit()
            }

        }
    }

}
