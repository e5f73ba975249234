/*
 * Shows the debit-card name step of wallet enablement: the holder's full name is turned into a
 * list of shortened forms, each becomes a radio button, and the chosen one is mirrored into the
 * nameOnCard label. The screen works on the EnableWalletRequest owned by the host
 * AdditionalDetailsActivity. On Continue, the chosen text is written into that request and, once
 * security params are generated, the request goes to the view model. A rejected wallet is
 * resubmitted with updateWallet; otherwise enablePayments is called and its result goes to
 * FragmentDebitCardResultObserver.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.text.HtmlCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentCardDetailsEnablePaymentBinding
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.reObserve
class FragmentDebitCard : BasePaymentFragment(), View.OnClickListener {

    internal var _binding: FragmentCardDetailsEnablePaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any use outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var enableWalletRequest: EnableWalletRequest? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds a reference to the activity's request rather than a copy, so setting nameOnCard on
        // Continue changes the request the activity sees.
        enableWalletRequest = (activity as AdditionalDetailsActivity?)?.enableWalletRequest
        with(binding) {
            subHeading.text = HtmlCompat.fromHtml(
                getString(
                    R.string.wallet_card_description1,
                    enableWalletRequest?.personalInfoData?.fullName
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // One radio button per shortened form of the full name
            val list =
                CommonUtils.getShortenedName(enableWalletRequest?.personalInfoData?.fullName)
            // With a null list no buttons are added; Continue then finds no checked button and
            // sets nameOnCard to null.
            if (list != null) {
                val padding =
                    resources.getDimension(R.dimen._10sdp).toInt()
                for ((index, r) in list.withIndex()) {
                    val radioButton = RadioButton(context).apply {
                        layoutParams =
                            RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        text = r
                        tag = index
                        // The change listener is only attached after this loop, so checking the
                        // first button does not update the label; the label is set here directly
                        // instead.
                        if (index == 0) {
                            nameOnCard.text = r
                            isChecked = true
                        }
                        // The single-argument setTextAppearance exists only from API 23, so older
                        // devices use the overload that takes a Context.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            setTextAppearance(R.style.Body1)
                        } else {
                            setTextAppearance(context, R.style.Body1)
                        }
                        setPadding(padding, padding, padding, padding)
                        // The id equals the list index, so the change listener's
                        // findViewById(checkedId) returns this button; for example, picking the
                        // third name gives checkedId 2.
                        id = index
                        setButtonDrawable(R.drawable.radio_button_selector)
                    }
                    radioGroup.addView(radioButton)
                }
            }
            // Keeps the label matching whatever the user selects after the initial default.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                binding.nameOnCard.text = group.findViewById<RadioButton>(checkedId).text
            }
            btnContinue.setOnClickListener(this@FragmentDebitCard)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardDetailsEnablePaymentBinding.inflate(inflater, container, false)
        (activity as AdditionalDetailsActivity?)?.progressToolbar?.setProgress(80)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnContinue.id -> {
                // checkedRadioButtonId is -1 when nothing is checked, and findViewById returns
                // null for it, so the safe calls below store a null name.
                val radioButtonID =
                    binding.radioGroup.findViewById<RadioButton>(binding.radioGroup.checkedRadioButtonId)
                enableWalletRequest?.personalInfoData?.nameOnCard =
                    radioButtonID?.text?.toString()?.trim()

                // Nothing is sent unless param generation returns true; a null request compares as
                // false and ends the click silently.
                if ((enableWalletRequest?.generateSecurityParamsForActivity(activity as BaseEnableWalletActivity) == true)) {
                    showProgressDialog()
                    (activity as BaseEnableWalletActivity?)?.let { activity ->
                        if (activity.isRejected) {
                            val viewModel = enableWalletViewModel
                            viewModel.updateWallet(enableWalletRequest!!)
                        } else {
                            val viewModel = enableWalletViewModel
                            viewModel.enablePayments(enableWalletRequest!!)
                                .reObserve(this, FragmentDebitCardResultObserver(this))

                        }
                    }
                }
            }
        }

    }
}
