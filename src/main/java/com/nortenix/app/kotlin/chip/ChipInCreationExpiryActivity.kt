/*
 * Second step of chip-in creation: the user chooses whether the chip-in ends at a goal amount or
 * on a date, then fills in that one value before moving to the contribution step. The two radio
 * buttons are created in code, and their generated ids are kept in byAmountId and byDateId. The
 * checked-change listener and the posted runnable are both handed this activity. onNext clears the
 * field of the way not chosen, so the request carries only one of amount and expiryDate. A
 * RESULT_OK from later steps finishes this step with RESULT_OK as well.
 */
package com.nortenix.app.kotlin.chip

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityChipInCreationExpiryBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chip.ChipInCreationInfoActivity.Companion.EXTRA_CHIP_IN_REQUEST
import com.nortenix.app.kotlin.chip.ChipInCreationInfoActivity.Companion.REQUEST_CREATE_CHIP_IN
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Chip-in creation, step 2: the chip-in ends either when a goal amount is collected or on a date.
 */
class ChipInCreationExpiryActivity : BasePaymentActivity() {

    lateinit var binding: ActivityChipInCreationExpiryBinding
    lateinit var chipInCreationRequest: ChipInCreationRequest
    /**
     * Kept between picks; each chosen day is stored with its time set to 23:59:59.
     */
    private val expiryCalendar: Calendar = Calendar.getInstance()
    /**
     * Hold the generated ids of the two radio buttons; both are View.NO_ID until onCreate adds the
     * buttons.
     */
    internal var byAmountId = View.NO_ID
    internal var byDateId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChipInCreationExpiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chipInCreationRequest = intent.getParcelableExtra(EXTRA_CHIP_IN_REQUEST) ?: ChipInCreationRequest()

        // The two ways a chip-in can end
        byAmountId = addChoice(R.string.chip_in_expiry_by_amount)
        byDateId = addChoice(R.string.chip_in_expiry_by_date)
        binding.radioGroup.setOnCheckedChangeListener(ChipInCreationExpiryActivityCheckedChangeListener(this))
        // Checking a button fires the listener set just above, so the matching field is shown from
        // the start. A request whose isExpiryByDate is null or false starts on the amount way.
        binding.radioGroup.check(if (chipInCreationRequest.isExpiryByDate == true) byDateId else byAmountId)

        // Not focusable, so a tap opens the date picker instead of the keyboard, and the date can
        // only be set through pickExpiryDate.
        binding.editTextExpiryDate.isFocusable = false
        binding.editTextExpiryDate.setOnClickListener { pickExpiryDate() }
        binding.btnChipInNext.setOnClickListener { onNext() }
    }

    /**
     * Gives a new radio button a fresh id from View.generateViewId, adds it to the group and
     * returns that id.
     */
    private fun addChoice(label: Int): Int = RadioButton(this).let {
        it.id = View.generateViewId()
        it.text = getString(label)
        binding.radioGroup.addView(it)
        it.id
    }

    /** Shows the field of the chosen way: goal amount, or expiry date. */
    fun onExpiryTypeChanged(byDate: Boolean) {
        chipInCreationRequest.isExpiryByDate = byDate
        binding.lytAmount.visibility = if (byDate) View.GONE else View.VISIBLE
        // Each edit field follows the visibility of its layout, so only one input is on screen at
        // a time.
        binding.editTextChipAmount.visibility = binding.lytAmount.visibility
        binding.lytExpiryDate.visibility = if (byDate) View.VISIBLE else View.GONE
        binding.editTextExpiryDate.visibility = binding.lytExpiryDate.visibility
        // Posted rather than called directly, so it runs after this method returns, once the
        // amount field is visible again.
        if (!byDate) binding.editTextChipAmount.post(ChipInCreationExpiryActivityRunnable(this))
    }

    /** Puts the cursor and the keyboard on the goal amount. */
    fun focusAmount() {
        binding.editTextChipAmount.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.editTextChipAmount, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun pickExpiryDate() {
        val today = Calendar.getInstance()
        // The picker opens on today. The chosen day is stored at 23:59:59, and its epoch
        // milliseconds go into expiryDate as a string.
        DatePickerDialog(this, { _, year, month, day ->
            expiryCalendar.set(year, month, day, 23, 59, 59)
            // The field shows day, short month and year in US English, while the request keeps
            // milliseconds.
            binding.editTextExpiryDate.setText(SimpleDateFormat("dd MMM yyyy", Locale.US).format(expiryCalendar.time))
            chipInCreationRequest.expiryDate = expiryCalendar.timeInMillis.toString()
        }, today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).apply {
            // A chip-in ends tomorrow at the earliest
            datePicker.minDate = today.timeInMillis + 24 * 60 * 60 * 1000L
        }.show()
    }

    private fun onNext() {
        // Only true counts as by date; null falls into the amount branch, matching the first radio
        // check.
        if (chipInCreationRequest.isExpiryByDate == true) {
            if (chipInCreationRequest.expiryDate.isNullOrEmpty()) {
                binding.editTextExpiryDate.error = getString(R.string.chip_in_error_expiry_required)
                return
            }
            // Each branch clears the value of the other way, so a value left over from switching
            // back and forth is not sent.
            chipInCreationRequest.amount = null
        } else {
            // Commas are removed before parsing, so "1,500" reads as 1500.0; letters or an empty
            // field give null and show the error.
            val amount = binding.editTextChipAmount.text.toString().replace(",", "").toDoubleOrNull()
            if (amount == null || amount <= 0) {
                binding.editTextChipAmount.error = getString(R.string.chip_in_error_amount_required)
                return
            }
            // Stored with Double.toString, so 1500 becomes "1500.0".
            chipInCreationRequest.amount = amount.toString()
            chipInCreationRequest.expiryDate = null
        }
        startActivityForResult(
            Intent(this, ChipInContributionActivity::class.java).putExtra(EXTRA_CHIP_IN_REQUEST, chipInCreationRequest),
            REQUEST_CREATE_CHIP_IN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success from the later steps is passed one step further back.
        if (requestCode == REQUEST_CREATE_CHIP_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
