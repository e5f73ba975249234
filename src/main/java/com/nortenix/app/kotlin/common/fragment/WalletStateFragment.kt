/*
 * Shows a status screen for a payment wallet that cannot be used, together with the action that
 * leads out of that status for most states. Callers build the fragment with newInstance and pass a
 * Bundle whose string under "wallet_state" must equal one of the WalletState names. The same
 * Bundle can carry optional overrides for the title, its colour, the description, the image and
 * the visibility of the actions. When the view is created, initViews reads those arguments and
 * fills the layout, and then setListeners wires the buttons. getHelpViewType is the only state the
 * two share: initViews writes it and the Get Help click handler reads it.
 */
package com.nortenix.app.kotlin.common.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentWalletStateBinding
import com.nortenix.app.kotlin.common.dialog.ChooseHelpLineDialog
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.app.kotlin.settings.privacy.questions.VerifySecQuesActivity
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.app.payment.profile.createMPINnew.NewCreateMPINActivity
import com.nortenix.app.payment.profile.resetMPIN.ResetMPINActivity
import com.nortenix.common.fragment.BaseFragment

class WalletStateFragment : BaseFragment() {
    companion object {
        /**
         * These are the Bundle keys callers use to override the per-state defaults. Any key left
         * out falls back to the string, colour or image that initViews picks for the state.
         */
        const val ARGS_TITLE: String = "args_title"
        const val ARGS_TITLE_COLOR: String = "args_title_color"
        const val ARGS_DRAWABLE_RESOURCE_ID: String = "args_drawable_resource_id"
        const val ARGS_DESCRIPTION: String = "args_description"
        const val ARGS_IS_WALLET_LOCKED: String = "arg_is_wallet_locked"
        const val ARGS_HIDE_ACTIONS: String = "arg_hide_actions"

        /**
         * Returns a new fragment with title stored in the base class's fragmentTitle and bundle
         * kept as its arguments. The bundle should also hold the "wallet_state" string, because
         * initViews reads it under that literal key and shows no state-specific content without
         * it.
         */
        fun newInstance(title: String, bundle: Bundle): WalletStateFragment {
            return WalletStateFragment().apply {
                fragmentTitle = title
                arguments = bundle
            }
        }
    }

    /**
     * Only the constants' names are used. initViews compares the "wallet_state" argument to each
     * name, so a caller passes, for example, WalletState.ON_HOLD.name. Renaming a constant changes
     * which string it matches.
     */
    enum class WalletState {
        NO_WALLET,
        ON_HOLD,
        ON_ACCOUNT_PROV,
        ON_MPIN_NOT_GENERATED,
        ON_AWAITING_SECUIRTY_QUESTIONS,
        ON_ERROR,
        ON_WALLET_BLOCKED,
        ON_WALLET_LOCKED,
        ON_AWAITING_ATM_BIOMETRIC,
        ON_MPIN_RESET,
        ON_VERIFICATION_FAILED,
        ON_DEBIT_FREEZED,
        ON_AUTO_DEBIT_FREEZED
    }

    private var _binding: FragmentWalletStateBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView. Reading it
     * outside that window throws a NullPointerException.
     */
    private val binding: FragmentWalletStateBinding get() = _binding!!
    private var walletState: String? = null
    private var title: String? = null
    private var titleColor: Int = 0
    private var description: String? = null
    /**
     * -1 means no image was passed. Resource IDs are positive, so initViews checks
     * drawableResourceId > -1 before using it.
     */
    private var drawableResourceId: Int = -1
    /**
     * Sent to GetHelpActivity as the "view_type" extra. initViews overwrites it for some states,
     * and the Get Help listener reads it only when tapped, so the value sent matches the state on
     * screen.
     */
    private var getHelpViewType: String = "get_help"
    private var isWalletLocked: Boolean = false
    private var hideActions: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the entire menu, including items added by the host activity, so no menu actions
        // show while this fragment is displayed.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWalletStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view hierarchy while it
        // waits on the back stack.
        _binding = null
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read here rather than in onCreate, so they are applied again every
        // time the view is recreated.
        initViews()
        setListeners()
    }

    private fun initViews() {
        walletState = arguments?.getString("wallet_state")
        title = arguments?.getString(ARGS_TITLE)
        // getInt without a default returns 0 for a missing key, so 0 means no colour was passed
        // and the text falls back to TextPrimary. A caller therefore cannot request the colour int
        // 0 itself.
        titleColor = arguments?.getInt(ARGS_TITLE_COLOR) ?: 0
        description = arguments?.getString(ARGS_DESCRIPTION)
        // Passing -1 as the default keeps a missing key at -1 instead of 0, which the > -1 checks
        // depend on. The elvis operator covers the case where arguments is null.
        drawableResourceId = arguments?.getInt(ARGS_DRAWABLE_RESOURCE_ID, -1) ?: -1
        isWalletLocked = arguments?.getBoolean(ARGS_IS_WALLET_LOCKED) ?: false
        hideActions = arguments?.getBoolean(ARGS_HIDE_ACTIONS, false) ?: false

        if (titleColor != 0) {
            binding.txtStatus.setTextColor(titleColor)
        } else {
            binding.txtStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.TextPrimary))
        }

        // The optional views start hidden, and each when branch turns on only what its state
        // needs. btnContactSupport is not reset here, so it keeps the layout's visibility unless a
        // branch shows it.
        binding.btnSetMPIN.visibility = View.GONE
        binding.btnGetHelp.visibility = View.GONE
        binding.btnCreateWallet.visibility = View.GONE
        binding.btnUpdateInformation.visibility = View.GONE
        binding.btnSecurityQuestion.visibility = View.GONE
        binding.btnResetMpin.visibility = View.GONE
        binding.ivCard.visibility = View.GONE
        binding.ivState.visibility = View.GONE
        // When ARGS_HIDE_ACTIONS is true, lytActions is hidden whatever state follows. A missing
        // key reads as false, so the layout stays visible.
        binding.lytActions.visibility = if (hideActions) View.GONE else View.VISIBLE

        // Branches are tried in order by comparing strings. In each branch a passed title or
        // description replaces the default text. A null or unknown walletState matches no branch,
        // so the texts stay as the layout sets them and only the settings above apply.
        when {
            walletState == WalletState.NO_WALLET.name -> {
                binding.txtStatus.text = title ?: getString(R.string.you_have_not_enabled_payments)
                binding.txtDescription.text =
                    description ?: getString(R.string.you_have_not_enabled_payments_desc)

                // For example, passing a drawable ID shows it in ivState. Leaving it out gives -1,
                // and the virtual card placeholder appears in ivCard instead.
                if (drawableResourceId > -1) {
                    binding.ivState.setImageDrawable(getDrawable(requireContext(), drawableResourceId))
                    binding.ivState.visibility = View.VISIBLE
                } else {
                    binding.ivCard.setImageDrawable(
                        getDrawable(
                            requireContext(),
                            R.drawable.iv_card_virtual_placeholder
                        )
                    )
                    binding.ivCard.visibility = View.VISIBLE
                }

                binding.btnCreateWallet.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_ACCOUNT_PROV.name -> {
                binding.txtStatus.text = title ?: getString(R.string.verification_in_process)
                binding.txtDescription.text =
                    description ?: getString(R.string.verification_in_process_desc2)
                // No image is set in this branch, so ivState shows whatever drawable the layout
                // gives it. No action button is made visible here.
                binding.ivState.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_VERIFICATION_FAILED.name -> {
                binding.txtStatus.text = title ?: getString(R.string.wlt_verification_failed_title)
                binding.txtDescription.text =
                    description ?: getString(R.string.wlt_verification_failed_desc)

                binding.ivState.visibility = View.VISIBLE
                binding.btnContactSupport.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_HOLD.name -> {
                binding.txtStatus.text = title ?: getString(R.string.wallet_on_hold)
                binding.txtDescription.text = description ?: getString(R.string.wallet_on_hold_desc)
                // ivCard was already hidden above, so this line does not change anything on first
                // display.
                binding.ivCard.visibility = View.GONE
                binding.ivState.visibility = View.VISIBLE
                binding.btnUpdateInformation.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_AWAITING_SECUIRTY_QUESTIONS.name -> {
                // Selects the help screen variant for this state. ON_WALLET_LOCKED and both freeze
                // states set "get_help" explicitly, which matches the field's default.
                getHelpViewType = "unlock_account"

                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.wlt_locked_questions_title)
                binding.txtDescription.text =
                    description ?: getString(R.string.wlt_locked_questions_desc)

                binding.btnGetHelp.visibility = View.VISIBLE
                binding.ivState.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_MPIN_NOT_GENERATED.name -> {
                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                // The only path to creating an MPIN from this screen is btnSetMPIN, which opens
                // NewCreateMPINActivity.
                binding.txtStatus.text = title ?: getString(R.string.set_mpin)
                binding.txtDescription.text = description ?: getString(R.string.mpin_not_set_desc)

                binding.btnSetMPIN.visibility = View.VISIBLE
                binding.ivState.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_ERROR.name -> {
                // Unlike NO_WALLET, a passed image here replaces the alert icon in ivState instead
                // of switching to ivCard.
                if (drawableResourceId > -1) {
                    binding.ivState.setImageDrawable(getDrawable(requireContext(), drawableResourceId))
                } else {
                    binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_alert))
                }

                binding.txtStatus.text = title ?: getString(R.string.something_went_wrong)
                binding.txtDescription.text =
                    description ?: getString(R.string.something_went_wrong_desc)

                binding.ivState.visibility = View.VISIBLE
            }
            // A blocked wallet gets only the error icon and texts. No button is made visible, so
            // the user has no action from this screen.
            walletState == WalletState.ON_WALLET_BLOCKED.name -> {
                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.wallet_blocked)
                binding.txtDescription.text = description ?: getString(R.string.wallet_blocked_desc)

                binding.ivState.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_WALLET_LOCKED.name -> {
                getHelpViewType = "get_help"

                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.account_locked_title)
                binding.txtDescription.text = description ?: getString(R.string.account_locked_desc)

                binding.ivState.visibility = View.VISIBLE
                binding.btnGetHelp.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_AWAITING_ATM_BIOMETRIC.name -> {
                // The texts are the same as for ON_WALLET_LOCKED. Only the help view type differs,
                // so GetHelpActivity receives a different "view_type".
                getHelpViewType = "unlock_account_biometric_atm"

                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.account_locked_title)
                binding.txtDescription.text = description ?: getString(R.string.account_locked_desc)

                binding.ivState.visibility = View.VISIBLE
                binding.btnGetHelp.visibility = View.VISIBLE
            }
            // ON_MPIN_RESET uses btnResetMpin, which starts ResetMPINActivity for a result.
            // ON_MPIN_NOT_GENERATED instead uses btnSetMPIN, which starts NewCreateMPINActivity.
            walletState == WalletState.ON_MPIN_RESET.name -> {
                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.mpin_create_btn_title)
                binding.txtDescription.text =
                    description ?: getString(R.string.mpin_create_description)

                binding.ivState.visibility = View.VISIBLE
                binding.btnResetMpin.visibility = View.VISIBLE
            }
            walletState == WalletState.ON_DEBIT_FREEZED.name -> {
                getHelpViewType = "get_help"
                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.update_cnic_debit_freezed_title)
                binding.txtDescription.text = description ?: getString(R.string.update_cnic_debit_freezed_desc)

                binding.ivState.visibility = View.VISIBLE
                binding.btnContactSupport.visibility = View.VISIBLE
                // Both freeze states reuse btnContactSupport with a new label. Tapping it opens
                // the same help line dialog as in ON_VERIFICATION_FAILED.
                binding.btnContactSupport.text = getString(R.string.update_cnic_debit_freezed_btn_text)
            }
            walletState == WalletState.ON_AUTO_DEBIT_FREEZED.name -> {
                getHelpViewType = "get_help"
                binding.ivState.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_wallet_state_error))
                binding.txtStatus.text = title ?: getString(R.string.update_cnic_auto_debit_freezed_title)
                binding.txtDescription.text = description ?: getString(R.string.update_cnic_auto_debit_freezed_desc)

                binding.ivState.visibility = View.VISIBLE
                binding.btnContactSupport.visibility = View.VISIBLE
                binding.btnContactSupport.text = getString(R.string.update_cnic_debit_freezed_btn_text)
            }
        }
    }

    private fun setListeners() {
        // Both the create wallet and update information buttons open EnableWalletActivity without
        // extras. The activity therefore cannot tell which of the two states led there.
        binding.btnCreateWallet.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    EnableWalletActivity::class.java
                )
            )
        }

        binding.btnSetMPIN.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    NewCreateMPINActivity::class.java
                )
            )
        }

        binding.btnUpdateInformation.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    EnableWalletActivity::class.java
                )
            )
        }

        binding.btnSecurityQuestion.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    VerifySecQuesActivity::class.java
                )
            )
        }

        binding.btnContactSupport.setOnClickListener {
            // Creates and shows a new dialog on every tap. It is not kept in a field, so nothing
            // here dismisses it when the view is destroyed.
            ChooseHelpLineDialog(requireContext()).show()
        }

        binding.btnGetHelp.setOnClickListener {
            // Sends getHelpViewType as it is when the button is tapped: "unlock_account",
            // "unlock_account_biometric_atm" or "get_help".
            startActivity(Intent(requireContext(), GetHelpActivity::class.java).apply {
                putExtra("view_type", getHelpViewType)
            })
        }

        binding.btnResetMpin.setOnClickListener {
            // Started for a result. Android returns the outcome to this fragment's
            // onActivityResult under request code 5360.
            startActivityForResult(
                Intent(requireActivity(), ResetMPINActivity::class.java),
                5360
            )
        }
    }
}
