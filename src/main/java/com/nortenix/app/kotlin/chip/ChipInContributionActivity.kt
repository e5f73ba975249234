/*
 * Third step of chip-in creation: it takes the request from the intent, records a contribution
 * type and a per-person amount, and passes the request on to the summary step. A RecyclerView with
 * four option rows is built in code and added into lytContainer. Its adapter calls
 * onItemClickInner and onItemClick, which set the two fields that onNext checks. The invitees
 * chosen earlier are listed below. When the summary step returns RESULT_OK, this step finishes
 * with RESULT_OK too, so the result climbs back through every earlier step.
 */
package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityChipInContributionBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chip.ChipInCreationInfoActivity.Companion.EXTRA_CHIP_IN_REQUEST
import com.nortenix.app.kotlin.chip.ChipInCreationInfoActivity.Companion.REQUEST_CREATE_CHIP_IN
import com.nortenix.app.kotlin.chip.adapter.ChipContributionPerPersonAdapter
import com.nortenix.app.kotlin.chip.adapter.ChipInCreationSummaryAdapter
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chip.models.ChipUIUserModel
import com.nortenix.common.enums.ContributionType

/**
 * Chip-in creation, step 3: what each invitee gives (a fixed amount, at least, at most, or any
 * amount), with the invitees listed below. The adapter reports the chosen row's type through
 * onItemClickInner and the amount typed in it through onItemClick.
 */
class ChipInContributionActivity : BasePaymentActivity() {

    lateinit var binding: ActivityChipInContributionBinding
    lateinit var chipInCreationRequest: ChipInCreationRequest
    /**
     * Starts as NO_LIMIT, so pressing Next before choosing a row passes the check and sends no
     * amount.
     */
    var contributionType: String = ContributionType.NO_LIMIT.toString()
    var contributionAmount: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChipInContributionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chipInCreationRequest = intent.getParcelableExtra(EXTRA_CHIP_IN_REQUEST) ?: ChipInCreationRequest()

        // Row order gives the type: 0 fixed, 1 minimum, 2 maximum, 3 any amount
        val options = listOf(
            R.string.chip_in_contribution_fixed, R.string.chip_in_contribution_minimum,
            R.string.chip_in_contribution_maximum, R.string.chip_in_contribution_any
        ).map { ChipUIUserModel(name = getString(it)) }
        val optionsList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ChipInContributionActivity)
            // The activity is passed as the context and as the other two arguments, which is how
            // the adapter reaches onItemClick and onItemClickInner.
            adapter = ChipContributionPerPersonAdapter(this@ChipInContributionActivity, options, this@ChipInContributionActivity, this@ChipInContributionActivity)
        }
        findViewById<RelativeLayout>(R.id.lytContainer).addView(optionsList)

        findViewById<RecyclerView>(R.id.rvChipInInvitees).apply {
            layoutManager = LinearLayoutManager(this@ChipInContributionActivity)
            adapter = ChipInCreationSummaryAdapter(chipInCreationRequest.contributorsUsers)
        }
        binding.btnChipInNext.setOnClickListener { onNext() }
    }

    /** The amount typed in the chosen row; -1 when the "any amount" row is chosen. */
    fun onItemClick(amount: Long) {
        // Any negative value clears the amount; for example, -1 from the any-amount row becomes
        // null.
        contributionAmount = if (amount < 0) null else amount
    }

    /** The type of the chosen row. */
    fun onItemClickInner(type: String) {
        contributionType = type
        // Choosing any amount drops an amount typed earlier in another row, so an old value is not
        // sent.
        if (type == ContributionType.NO_LIMIT.toString()) contributionAmount = null
    }

    private fun onNext() {
        // Every type except NO_LIMIT needs a positive amount, and null counts as 0. So FIXED with
        // nothing typed shows the error, while NO_LIMIT with null goes on.
        if (contributionType != ContributionType.NO_LIMIT.toString() && (contributionAmount ?: 0L) <= 0L) {
            showErrorDialog(message = getString(R.string.chip_in_error_amount_required))
            return
        }
        chipInCreationRequest.contributionType = contributionType
        // Sent as text, so 500 becomes "500"; no amount stays null.
        chipInCreationRequest.contributionPerPerson = contributionAmount?.toString()
        startActivityForResult(
            Intent(this, ChipInCreationSummaryActivity::class.java).putExtra(EXTRA_CHIP_IN_REQUEST, chipInCreationRequest),
            REQUEST_CREATE_CHIP_IN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, such as backing out of the summary, leaves this step open so the
        // choice can be changed.
        if (requestCode == REQUEST_CREATE_CHIP_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
