/*
 * Collects an optional alias for a top-up number and then moves the top-up flow on. onViewCreated
 * sets the toolbar title and calls initViews, which reads the request and a bundle flag from the
 * fragment arguments, fills the header views and wires the click and text listeners. Each text
 * change decides whether the add button is enabled. Either button attaches a SaveTopUpRequest to
 * the shared request and then navigates to the bundles screen or the amount screen.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.app.validateText
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.FragmentTopUpAddFavouriteBinding
import com.nortenix.app.kotlin.topup.TopUpMainActivity
import com.nortenix.app.kotlin.topup.model.SaveTopUpRequest
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.api.ServiceGenerator

class TopUpAddFavouriteFragment : TopUpBaseFragment(), View.OnClickListener, TextWatcher {

    lateinit var binding : FragmentTopUpAddFavouriteBinding
    private var topUpPaymentRequest : TopUpPaymentRequest? = null
    /**
     * Stays null when the fragment has no arguments; onClick only compares it with false, so null
     * routes the same as true, to the amount screen.
     */
    private var hideBundles : Boolean? = null

    private fun initViews(){
        arguments?.let {
            hideBundles = it.getBoolean("extras_hide_bundles", false)
            topUpPaymentRequest = it.getParcelable("extras_top_up_request")
            topUpPaymentRequest?.let {
                binding.mobileNumberTxtview.text = it.mobileNumber
                binding.mobileProviderName.text = it.topupProvider
                binding.postOrPrePaid.text = ", " + it.topupPackage
                // The image URL is the host result with the provider name and ".png" appended, so
                // the remote file name must match topupProvider exactly.
                ImageLoader.loadUrlToImageViewSimple(requireContext(), ServiceGenerator.host("https://attachment.files.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/") + it.topupProvider + ".png", binding.imgDisplayPicture)
            }
        }
        binding.skipAliasButton.setOnClickListener(this)
        binding.addAliasButton.setOnClickListener(this)
        binding.aliasEditText.addTextChangedListener(this)
        // Show the keyboard once the alias field is laid out
        binding.aliasEditText.postDelayed(
            {
                showKeyboard(binding.aliasEditText)
            }, 300L)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.addAliasButton.id, binding.skipAliasButton.id -> {
                // When no request came in the arguments, both buttons do nothing.
                topUpPaymentRequest?.let {
                    // The alias is read when the add button is tapped (skip saves the favourite
                    // without one) and stored on the same request that is forwarded, so the next
                    // screen receives it.
                    val alias = if (view?.id == binding.addAliasButton.id) binding.aliasEditText.text.toString() else null
                    it.saveTopUpRequest = SaveTopUpRequest(it.mobileNumber, alias, it.topupProvider, it.topupPackage)

                    // Only a prepaid package with hideBundles explicitly false goes to bundles;
                    // for example, a postpaid package, or prepaid with hideBundles true, lands on
                    // the amount screen.
                    if (it.topupPackage == TopUpPackage.PREPAID.name && hideBundles == false){
                        findNavController().navigate(
                            R.id.action_topUpFavourite_to_topUpBundles,
                            bundleOf("extras_top_up_request" to it, "extra_hide_last_purchase" to true)
                        )
                    }
                    else{
                        findNavController().navigate(
                            R.id.action_topUpFavourite_to_topUpAmount,
                            bundleOf("extras_top_up_request" to it)
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_top_up_add_favourite, container, false)
        binding = FragmentTopUpAddFavouriteBinding.bind(view)
        return binding.root
    }

    /**
     * Runs on every edit. validateText reports failure by throwing ValidationError, so reaching
     * the next line means the alias passed. The skip button is never disabled here.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        try {

            binding.aliasEditText.validateText(3, validationEnum = ValidationEnum.ALPHA_NUMERIC_REGEX, error = "Invalid alias")
            binding.addAliasButton.isEnabled = true
        }
        catch (e : ValidationError){
           binding.addAliasButton.isEnabled = false
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? TopUpMainActivity)?.toolbar?.setTitle("New Top-up")
        // Must run after onCreateView has assigned binding, since reading the lateinit field
        // earlier would throw.
        initViews()
    }
}
