/*
 * First step of chip-in creation: it collects the cause and the description into a
 * ChipInCreationRequest and starts the expiry step with it. A request passed in the intent is
 * reused and its fields filled in; otherwise a new one is made. The companion constants are shared
 * by the later steps: the key the request travels under and the request code used by every
 * startActivityForResult.
 */
package com.nortenix.app.kotlin.chip

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.nortenix.app.databinding.ActivityChipInCreationInfoBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest

/**
 * Chip-in creation, step 1: the cause (title) and an optional description. Next carries the request
 * on to the expiry step; the creation result comes back through each step to the chip-in list.
 */
class ChipInCreationInfoActivity : BasePaymentActivity() {

    companion object {
        const val EXTRA_CHIP_IN_REQUEST = "extra_chip_in_request"
        /**
         * Used only as the counter's limit; the text is not cut, so 160 characters shows
         * "160/150".
         */
        const val MAX_DESCRIPTION_LENGTH = 150
        /**
         * The same code is used at every step, so each onActivityResult checks only this value.
         */
        const val REQUEST_CREATE_CHIP_IN = 5693
    }

    lateinit var binding: ActivityChipInCreationInfoBinding
    var chipInCreationRequest = ChipInCreationRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChipInCreationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A request coming back into this step keeps the values it already has.
        intent.getParcelableExtra<ChipInCreationRequest>(EXTRA_CHIP_IN_REQUEST)?.let { chipInCreationRequest = it }
        binding.chipCause.setText(chipInCreationRequest.title)
        binding.chipDescription.setText(chipInCreationRequest.description)
        binding.chipDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs only after an edit, because setText ran before the watcher was added; a
                // filled-in description shows no count until it changes.
                binding.commentCounter.text = "${s?.length ?: 0}/$MAX_DESCRIPTION_LENGTH"
            }
        })
        binding.btnNext.setOnClickListener(ChipInCreationInfoActivityClickListener(this))
    }

    /** Moves on to the expiry step once a cause is given. */
    fun onNext() {
        // Trimmed, so a cause made only of spaces counts as empty.
        val cause = binding.chipCause.text.toString().trim()
        if (cause.isEmpty()) {
            binding.chipCause.error = getString(com.nortenix.app.R.string.chip_in_error_cause_required)
            return
        }
        chipInCreationRequest.title = cause
        // An empty description is stored as an empty string, not null.
        chipInCreationRequest.description = binding.chipDescription.text.toString().trim()
        startActivityForResult(
            Intent(this, ChipInCreationExpiryActivity::class.java).putExtra(EXTRA_CHIP_IN_REQUEST, chipInCreationRequest),
            REQUEST_CREATE_CHIP_IN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CREATE_CHIP_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
