/*
 * Fills the form once per view from the parcelable beneficiary. On save, builds an
 * UpdateBeneficiaryRequest from the edited fields and launches it through the shared view model,
 * whose _updateBeneficiary result UpdateBeneficiaryResultObserver handles for the life of the
 * view. Touches on the mobile field go to UpdateBeneficiaryContactTouchListener, and a contact
 * picked under request code 5760 replaces the number. Numbers are shown in local form with a
 * leading 0 and sent in country-code form.
 */
package com.nortenix.app.payment.ibft.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.databinding.FragmentUpdateBeneficiaryBinding
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.ibft.model.BeneficiaryModel
import com.nortenix.app.payment.ibft.model.UpdateBeneficiaryRequest
import com.nortenix.app.payment.ibft.viewmodel.IBFTViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Edits a saved beneficiary's nickname, email and mobile number (payment/ibft/edit-beneficiary),
 * opened from the beneficiary lists with "extras_beneficiary".
 */
class UpdateBeneficiaryFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this is the same instance the list screens use.
     */
    internal val ibftViewModel: IBFTViewModel by sharedViewModel()
    lateinit var binding: FragmentUpdateBeneficiaryBinding
    /**
     * Null when the argument is missing; then initViews fills nothing and a save sends nothing.
     */
    var beneficiaryModel: BeneficiaryModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateBeneficiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beneficiaryModel = arguments?.getParcelable("extras_beneficiary")
        initViews()
        binding.mobileNumber.setOnTouchListener(UpdateBeneficiaryContactTouchListener(this))
        binding.btnSave.setOnClickListener { updateBeneficiary() }
        // Tied to viewLifecycleOwner, so the observer is removed with the view, not the fragment.
        ibftViewModel._updateBeneficiary.reObserve(viewLifecycleOwner, UpdateBeneficiaryResultObserver(this))
    }

    /** Fills the form from the beneficiary, with its bank's name and logo from the stored bank map. */
    fun initViews() {
        val model = beneficiaryModel ?: return
        binding.accountTitle.text = model.title
        binding.accountNumber.text = model.accountNumber
        binding.nickName.setText(model.nickName)
        // A missing email shows as an empty field.
        binding.emailAddress.setText(model.email.orEmpty())
        // Stored as country code + number; shown with its leading 0, e.g. 923001234567 -> 03001234567
        binding.mobileNumber.setText(model.mobileNumber?.takeLast(10)?.let { "0$it" }.orEmpty())
        // Null when no bank map is stored or the beneficiary's bank code is not in it; the bank
        // name is then empty.
        val bank = CommonSharedPrefUtils.getInstance("mapped_banks_file").getString("mapped_banks_key", null)
            ?.let { Gson().fromJson<Map<String, BankData>>(it, object : TypeToken<Map<String, BankData>>() {}.type) }
            ?.get(model.bankCode)
        binding.bankName.text = bank?.bankName
        ImageLoader.loadCircularImage(bank?.bankName, bank?.absoluteLogoUrl, binding.imgDisplayPicture)
    }

    private fun updateBeneficiary() {
        val model = beneficiaryModel ?: return
        // Dashes are stripped, e.g. "0300-1234567" becomes "03001234567".
        val mobile = binding.mobileNumber.text.toString().replace("-", "")
        // The nickname is trimmed and a blank email is sent as null. A non-blank mobile loses its
        // first character and gets the country code in front, e.g. "03001234567" becomes
        // country_code + "3001234567"; a blank mobile is sent as null.
        ibftViewModel.launchUpdateBeneficiary(
            UpdateBeneficiaryRequest(
                model.beneficiaryId,
                binding.nickName.text.toString().trim(),
                binding.emailAddress.text.toString().trim().takeIf { it.isNotEmpty() },
                if (mobile.isBlank()) null else getString(R.string.country_code) + mobile.substring(1)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The number picked by UpdateBeneficiaryContactPermissionAction
        if (requestCode == 5760 && resultCode == Activity.RESULT_OK) {
            // Only the first number of the picked contact is used. Spaces are removed, the last 10
            // characters kept and 0 prefixed, e.g. "+92 300 1234567" becomes "03001234567".
            data?.data?.let { Helper.getSelectedContactNumbers(requireContext(), it) }?.firstOrNull()?.let {
                binding.mobileNumber.setText("0" + it.replace(" ", "").takeLast(10))
            }
        }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}
}
