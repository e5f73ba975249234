/*
 * Lets the user choose how their name appears on the wallet card, then sends the wallet update.
 * onCreateView inflates the layout, looks up each required view in turn and builds the binding by
 * hand, throwing with the name of the first view it cannot find. onViewCreated reads the request
 * from the host EnableWalletActivity, fills the subheading and adds one radio button for each
 * shortened form of the full name. Checking a button copies its text into the nameOnCard preview,
 * and Continue writes the checked text back into the request before asking the view model to
 * update the wallet. onCreateView must run first, since every later step dereferences _binding
 * with !!.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentNameOnCardUpdateBinding
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.common.utils.CommonUtils

class FragmentNameOnCardUpdate : BasePaymentFragment(), View.OnClickListener {
    /**
     * Read from the host activity in onViewCreated; onClick sets nameOnCard on it and passes it to
     * updateWallet.
     */
    private var enableWalletRequest: EnableWalletRequest? = null
    internal var _binding: FragmentNameOnCardUpdateBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name: String?
        enableWalletRequest = (activity as EnableWalletActivity?)?.enableWalletRequest
        // When the edited fullName is null, the original stored value for "fullName" is used
        // instead.
        name = enableWalletRequest?.personalInfoData?.fullName ?: enableWalletRequest?.personalInfoData?.getOriginalValue("fullName")

        _binding!!.subHeading.text = HtmlCompat.fromHtml(getString(R.string.wallet_card_description1, name), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // If getShortenedName returns null, no buttons are added, nothing is checked and the
        // preview stays unset.
        val names= CommonUtils.getShortenedName(name)
        names?.forEachIndexed {index, name ->

            val radioButton= RadioButton(context)
            radioButton.layoutParams= RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.text = name
            radioButton.tag= index
            // The first option is checked and previewed by default. A later option whose trimmed
            // text equals the stored original nameOnCard is also checked, so the preview ends on
            // the last match. For example, with options A, B and C and a stored "B", the preview
            // shows B.
            if (index == 0) {
                _binding!!.nameOnCard.text=name
                radioButton.isChecked = true

            } else {
                val nameOnCard = enableWalletRequest?.personalInfoData?.getOriginalValue("nameOnCard")
                // Only the option text is trimmed here; the stored nameOnCard is compared as it
                // is.
                if (name.trim() == nameOnCard) {
                    _binding!!.nameOnCard.text=name
                    radioButton.isChecked = true
                }
            }
            // The single-argument setTextAppearance exists only from API 23, so older devices need
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton.setTextAppearance(R.style.Body1)

            } else {
                radioButton.setTextAppearance(context, R.style.Body1)
            }
            val padding = resources.getDimension(R.dimen._10sdp).toInt()
            radioButton.setPadding(padding, padding, padding, padding)
            // The id equals the index, so ids run 0, 1, 2 and so on, and checkedRadioButtonId can
            // find the button again through findViewById.
            radioButton.id=index
            radioButton.setButtonDrawable(R.drawable.radio_button_selector)
            _binding!!.radioGroup.addView(radioButton)
        }
        // The listener is attached after the buttons are added, so the checks made above do not
        // trigger it. That is why the preview text is also set directly inside the loop.
        _binding!!.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            _binding!!.nameOnCard.text = group.findViewById<RadioButton>(checkedId)?.text
        }
        _binding!!.btnContinue.setOnClickListener(this@FragmentNameOnCardUpdate)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_name_on_card_update, container, false)
        // Tracks the view being looked up so the error names the one that is missing
        var missingId = R.id.btnContinue
        val btnContinue = view.findViewById<AppCompatButton>(R.id.btnContinue)
        if (btnContinue != null) {
            missingId = R.id.cardImage
            val cardImage = view.findViewById<ImageView>(R.id.cardImage)
            if (cardImage != null) {
                missingId = R.id.heading
                val txtHeading = view.findViewById<TextView>(R.id.heading)
                if (txtHeading != null) {
                    missingId = R.id.nameOnCard
                    val txtNameOnCard = view.findViewById<TextView>(R.id.nameOnCard)
                    if (txtNameOnCard != null) {
                        missingId = R.id.radioGroup
                        val rdBtnGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
                        if (rdBtnGroup != null) {
                            missingId = R.id.subHeading
                            val subHeading = view.findViewById<TextView>(R.id.subHeading)
                            if (subHeading != null) {
                                // The binding is built only when all six views exist. The cast
                                // assumes the root of the layout is a RelativeLayout.
                                _binding = FragmentNameOnCardUpdateBinding(
                                    view as RelativeLayout,
                                    btnContinue,
                                    cardImage,
                                    txtHeading,
                                    txtNameOnCard,
                                    rdBtnGroup,
                                    subHeading
                                )
                                (activity as EnableWalletActivity?)?.progressToolbar?.setProgress(80)
                                return _binding!!.rootView
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id; for
        // example, if heading is absent, the message names heading.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")

    }

    override fun onClick(v: View?) {
        if (v?.id == _binding!!.btnContinue.id) {
            // When no button is checked, checkedRadioButtonId is -1, the lookup finds nothing and
            // nameOnCard becomes null.
            val name =  _binding!!.radioGroup.findViewById<RadioButton>(_binding!!.radioGroup.checkedRadioButtonId)

            enableWalletRequest?.personalInfoData?.nameOnCard = name?.text?.toString()?.trim()

            // updateWallet runs only when generateSecurityParamsForActivity returns true. A null
            // request or a false result ends the click here.
            if (enableWalletRequest?.generateSecurityParamsForActivity(activity as BaseEnableWalletActivity) ?: false)
                enableWalletViewModel.updateWallet(enableWalletRequest!!)
        }
    }
}
