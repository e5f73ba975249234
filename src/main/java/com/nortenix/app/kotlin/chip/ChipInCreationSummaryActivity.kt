/*
 * Final step of chip-in creation: it shows every field of the request received in the intent and
 * sends it to the server when the create button is pressed. With no request in the intent, it
 * finishes at once. setupApis is called before the button is wired, and the button only starts
 * chipInViewModel.createChipIn.
 */
package com.nortenix.app.kotlin.chip

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityChipInCreationSummaryBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chip.ChipInCreationInfoActivity.Companion.EXTRA_CHIP_IN_REQUEST
import com.nortenix.app.kotlin.chip.adapter.ChipInCreationSummaryAdapter
import com.nortenix.app.kotlin.chip.extensions.setupApis
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.common.enums.ContributionType
import com.nortenix.common.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chip-in creation, last step: the request as it will be sent, and the button that creates it
 * (consumer/user/create-chip-in). setupApis shows the outcome and returns RESULT_OK on success.
 */
class ChipInCreationSummaryActivity : BasePaymentActivity() {

    lateinit var binding: ActivityChipInCreationSummaryBinding
    var chipInCreationRequest: ChipInCreationRequest? = null
    internal val chipInViewModel: ChipInViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChipInCreationSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chipInCreationRequest = intent.getParcelableExtra(EXTRA_CHIP_IN_REQUEST)
        // With no request there is nothing to show or send. finish() returns Unit, so this ends
        // onCreate.
        val request = chipInCreationRequest ?: return finish()

        // Title and description go on separate lines; a null title or an empty description is left
        // out.
        binding.chipDescTV.text = listOfNotNull(request.title, request.description?.takeIf { it.isNotEmpty() }).joinToString("\n")
        binding.tvChipInType.text = getString(
            if (request.isExpiryByDate == true) R.string.chip_in_expiry_by_date else R.string.chip_in_expiry_by_amount
        )
        // Empty for a by-date chip-in, because the expiry step sets amount to null in that case.
        binding.chipAmountTV.text = request.amount?.let { "Rs. ${CommonUtils.formatCurrency(it)}" } ?: ""
        binding.contributontypeTxt.text = getString(
            when (request.contributionType) {
                // Compared with the enum's string form. NO_LIMIT, null or any unknown type shows
                // the any-amount label.
                ContributionType.FIXED.toString() -> R.string.chip_in_contribution_fixed
                ContributionType.MINIMUM.toString() -> R.string.chip_in_contribution_minimum
                ContributionType.MAXIMUM.toString() -> R.string.chip_in_contribution_maximum
                else -> R.string.chip_in_contribution_any
            }
        )
        // Empty when no per-person amount was given, as with the any-amount choice.
        binding.contributionPerPersonTV.text = request.contributionPerPerson?.let { "Rs. ${CommonUtils.formatCurrency(it)}" } ?: ""
        binding.rvInvitees.layoutManager = LinearLayoutManager(this)
        binding.rvInvitees.adapter = ChipInCreationSummaryAdapter(request.contributorsUsers)

        setupApis()
        // Each press sends the same request object.
        binding.btnCreateChipInRequest.setOnClickListener { chipInViewModel.createChipIn(request) }
    }
}
