/*
 * Shows the CNIC details held in the activity's wallet request, lets the user correct them, and
 * submits the CNIC number without dashes for verification. onViewCreated fills the fields,
 * watermarks the stored front and back images, registers the fragment as text watcher, click
 * listener and checkbox listener, and builds three date pickers whose start dates come from the
 * field text. Text changes, picker selections and checkbox toggles all end in hasFocusOrClick,
 * which validates the focused text fields and then calls isFormValid to decide whether Continue is
 * enabled. The three reference calendars are fixed when the fragment is constructed, and the
 * pickers exist only after onViewCreated has run.
 */
package com.nortenix.app.payment.enablewallet.fragments

import com.nortenix.app.applyWaterMark
import com.nortenix.app.getBitmap
import com.nortenix.app.isValid
import com.nortenix.app.setErrorField
import com.nortenix.app.validateText

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.jalravo.classicmaterialtimepicker.fragment.DatePickerFragment
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentConfirmCnicDetailsBinding
import com.nortenix.app.kotlin.microblink.utils.ImageUtils
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.enablewallet.extension.CnicDetailsResultObserver
import com.nortenix.app.payment.enablewallet.model.CNICDetailsData
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener

import java.util.Calendar
import java.util.Date

class ConfirmCNICDetailsFragment :
    BasePaymentFragment(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws through its non-null
     * assertion if it is read outside that window, for example from a late picker callback.
     */
    var _binding: FragmentConfirmCnicDetailsBinding? = null
    val binding get() = _binding!!
    /**
     * Holds the expiry text that the "greater than 30 days" dialog was last shown for, so that
     * repeated validation of the same text does not open the dialog again.
     */
    private var shownExpiryErrorFor: String? = null
    /**
     * Paths returned by ImageUtils.storeImage for the watermarked bitmaps; they stay null when the
     * request has no original image path.
     */
    var frontCNICImagePath: String? = null
    var backCNICImagePath: String? = null

    /**
     * Latest birth date that passes the age check: now minus 18 years, keeping the current time of
     * day. A birth date typed as today's day and month 18 years ago parses to midnight, so it
     * passes.
     */
    val dateOfBirthCalendar: Calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, -18)
    }

    /**
     * Adding zero years changes nothing, so this is today at midnight. Issue dates on or before
     * today pass.
     */
    val issueDateCalendar: Calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, 0)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)

    }
    /**
     * Earliest expiry date allowed, one month plus one day from now at midnight. If today is 10
     * March, this is 11 April 00:00, so an expiry of 11.04 passes and 10.04 fails.
     */
    val minCalendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, +1)
        add(Calendar.DATE, +1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConfirmCnicDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the marker lets the expiry dialog appear again when the view is recreated.
        shownExpiryErrorFor = null
        _binding = null
    }

    /**
     * The listeners are registered before the prefill below, so each setText there already runs
     * onTextChanged and validation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AdditionalDetailsActivity?)?.progressToolbar?.setProgress(64)
        binding.apply {
            name.addTextChangedListener(this@ConfirmCNICDetailsFragment)
            fathersName.addTextChangedListener(this@ConfirmCNICDetailsFragment)
            chkCNICLifetime.setOnCheckedChangeListener(this@ConfirmCNICDetailsFragment)
            cnicExpiryDate.addTextChangedListener(this@ConfirmCNICDetailsFragment)
            dateOfIssue.addTextChangedListener(this@ConfirmCNICDetailsFragment)
            dateOfBirth.addTextChangedListener(this@ConfirmCNICDetailsFragment)
            dateOfIssue.setOnClickListener(this@ConfirmCNICDetailsFragment)
            cnicExpiryDate.setOnClickListener(this@ConfirmCNICDetailsFragment)
            dateOfBirth.setOnClickListener(this@ConfirmCNICDetailsFragment)
            btnContinue.setOnClickListener(this@ConfirmCNICDetailsFragment)
            // Formats input as five digits, a dash, seven digits, a dash and one digit; validation
            // and submission strip the dashes to get 13 digits.
            val listener = MaskedTextChangedListener(
                "[00000]{-}[0000000]{-}[0]",
                true,
                cnicNumber,
                null,
                object : MaskedTextChangedListener.ValueListener {
                    // Called for CNIC edits in place of the fragment's own onTextChanged, since
                    // the fragment is not added as a watcher on this field.
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                        binding.btnContinue.isEnabled = hasFocusOrClick()
                    }
                }
            )
            binding.cnicNumber.addTextChangedListener(listener)
            // The mask listener is also the focus listener, so it replaces any focus listener set
            // on this field earlier.
            binding.cnicNumber.onFocusChangeListener = listener


            // With no AdditionalDetailsActivity or no request, nothing is prefilled and every
            // field starts empty.
            val request = ((this@ConfirmCNICDetailsFragment.activity as? AdditionalDetailsActivity?)?.enableWalletRequest)
                /** Show the back and front Images as watermark**/
            request?.let {
                // The watermarked image is read back from the ImageView and stored as a new file;
                // the original path itself is not kept here.
                it.cnicDetailsData.cnicFrontOrignialPath?.let { orignalPath ->
                    applyWaterMark(orignalPath, cnicFront)
                    frontCNICImagePath =
                        ImageUtils.storeImage(getBitmap(binding.cnicFront))
                }
                it.cnicDetailsData.cnicBackOriginalPath?.let { orignalPath ->
                    applyWaterMark(orignalPath, cnicBack)

                    backCNICImagePath =
                        ImageUtils.storeImage(getBitmap(binding.cnicBack))
                }

                /** Show the CNIC details stored in the wallet request**/
                if (!request.personalInfoData.fullName.isNullOrBlank()) {
                    name.setText(request.personalInfoData.fullName)
                    name.isEnabled = true
                } else {
                    // A missing value leaves the field empty and marks it through setErrorField;
                    // the data from the request is not changed.
                    setErrorField(tvFullName, name, lytName, "", "Name is Empty")
                }


                if (!request.cnicDetailsData.DOB.isNullOrBlank()) {
                    dateOfBirth.setText(request.cnicDetailsData.DOB)
                    dateOfBirth.isEnabled = true
                } else {
                    dateOfBirth.isEnabled = true
                    setErrorField(
                        tvDateofBirth,
                        dateOfBirth,
                        lytDateOfBirth,
                        "",
                        "Date of Birth is Empty"
                    )

                }

                if (!request.personalInfoData.fatherName.isNullOrBlank()) {
                    fathersName.setText(request.personalInfoData.fatherName)
                    fathersName.isEnabled = true
                } else {
                    fathersName.isEnabled = true
                    setErrorField(tvFatherName, fathersName, lytfathersName, "", "Father's/Husband's name is empty")
                }

                // When the checkbox goes from unchecked to checked, onCheckedChanged runs and
                // replaces the expiry text with "Lifetime", overwriting the date stored in the
                // request.
                if (request.cnicDetailsData.isCnicExpiryLifetime) {
                    cnicExpiryDate.setText(request.cnicDetailsData.cnicExpiryDate)
                    lytExpiryDate.visibility = View.VISIBLE
                    cnicExpiryDate.isEnabled = false
                    chkCNICLifetime.isChecked = true
                } else {
                    // A stored expiry date keeps the field editable with the checkbox cleared;
                    // without one, the field is also marked as empty.
                    if (!request.cnicDetailsData.cnicExpiryDate.isNullOrBlank()) {
                        lytExpiryDate.visibility = View.VISIBLE
                        cnicExpiryDate.isEnabled = true
                        chkCNICLifetime.isChecked = false
                        cnicExpiryDate.setText(request.cnicDetailsData.cnicExpiryDate)
                    } else {
                        setErrorField(
                            tvExpiryDate,
                            cnicExpiryDate,
                            lytCNICExpiry,
                            "",
                            "CNIC expiry date is Empty"
                        )
                        lytExpiryDate.visibility = View.VISIBLE
                        chkCNICLifetime.isChecked = false
                        cnicExpiryDate.isEnabled = true
                    }
                }

                if (!request.cnicDetailsData.cnicIssueDate.isNullOrBlank()) {
                    dateOfIssue.setText(request.cnicDetailsData.cnicIssueDate)
                    dateOfIssue.isEnabled = true
                } else {
                    dateOfIssue.setOnClickListener(this@ConfirmCNICDetailsFragment)
                    setErrorField(tvIssueDate, dateOfIssue, lytdateOfIssue, "", "Issue date is Empty")
                }
                if (!request.cnicDetailsData.cnic.isNullOrBlank()) {
                    // A value that is not 13 digits once dashes are removed is still shown, so the
                    // user can correct it, but it is marked with an error.
                    if (request.cnicDetailsData?.cnic?.replace("-", "")?.length == 13) {
                        cnicNumber.setText(request.cnicDetailsData.cnic)
                        cnicNumber.isEnabled = true
                    } else {
                        cnicNumber.setText(request.cnicDetailsData.cnic)
                        cnicNumber.isEnabled = true
                        setErrorField(tvCnicNumber, cnicNumber, lytcnicNumber, "", "CNIC is Empty")
                    }
                } else {
                    cnicNumber.setText(request.cnicDetailsData.cnic)
                    cnicNumber.isEnabled = true
                    setErrorField(tvCnicNumber, cnicNumber, lytcnicNumber, "", "CNIC is Empty")
                }
              }
            // Sets the initial Continue state from the prefilled values, even though no field has
            // focus yet.
            btnContinue.isEnabled = isFormValid()
            // Start date for the expiry picker: minCalendar when the field is blank or reads
            // "Lifetime", otherwise the parsed text. Text not in dd.MM.yyyy form makes the
            // non-null assertion throw.
            val expiryDate = if (cnicExpiryDate.text.isNullOrBlank()) {
                minCalendar.time
            } else {
                if (cnicExpiryDate.text.toString() == "Lifetime") minCalendar.time else
                    CommonUtils.parseDate(cnicExpiryDate.text.toString(), "dd.MM.yyyy")!!
            }
            // Despite its name, this value is the start date for the date-of-birth picker. It
            // defaults to 18 years before now, which is the latest birth date that passes.
            val issueDate = if (dateOfBirth.text.isNullOrBlank()) {
                Calendar.getInstance().apply {
                    add(Calendar.YEAR, -18)}.time
            } else {
                CommonUtils.parseDate(dateOfBirth.text.toString(), "dd.MM.yyyy")!!
            }

            // Start date for the issue-date picker, defaulting to today at midnight.
            val issDate = if (dateOfIssue.text.isNullOrBlank()) {
                issueDateCalendar.time
            } else {
                CommonUtils.parseDate(dateOfIssue.text.toString(), "dd.MM.yyyy")!!
            }

            // The pickers are created once per view, so their start dates reflect the field text
            // at this moment, not later edits.
            expiryDateCalendar = DatePickerFragment.newInstance(
                onExpiryDateSelected(),
                schedule = expiryDate,
                title = "Select Expiry Date"
            )

            issueDatePicker = DatePickerFragment.newInstance(
                onIssueDateSelected(),
                schedule = issDate,
                title = "Select Issue Date"
            )

            dobDatePicker = DatePickerFragment.newInstance(
                onDateOfBirthSelected(),
                schedule = issueDate,
                title = "Select Date of Birth"
            )
        }
    }

    /**
     * Runs for every watched field, and for setText calls made in code as well as typing by the
     * user.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }

    /**
     * Only focused fields go through validateText, which can mark the layout with an error.
     * forceCheck validates all three. If any of them throws ValidationError, the method returns
     * false without calling isFormValid.
     */
    internal fun hasFocusOrClick(forceCheck: Boolean = false): Boolean {
        try {
            if (binding.name.hasFocus() || forceCheck) {
                binding.name.validateText(
                    inputLayout = binding.lytName,
                    validationEnum = ValidationEnum.NAME_REGEX,
                    error = getString(R.string.error_userinfo_FullNameEmpty)
                )
            }
            if (binding.cnicNumber.hasFocus() || forceCheck) {
                binding.cnicNumber.text.toString().replace("-", "").validateText(
                    inputLayout = binding.lytcnicNumber,
                    validationEnum = ValidationEnum.CNIC_REGEX,
                    error = getString(R.string.error_cnic_invalid)
                )
            }
            if (binding.fathersName.hasFocus() || forceCheck) {
                binding.fathersName.validateText(
                    inputLayout = binding.lytfathersName,
                    validationEnum = ValidationEnum.NAME_REGEX,
                    error = "Invalid Father's/Husband's name"
                )
            }
            // Even when no field has focus, the date and expiry checks in isFormValid still decide
            // the result.
            return isFormValid()
        } catch (ex: ValidationError) {
            return false
        }
    }

    /**
     * The picker branches depend on the pickers built in onViewCreated; the safe calls skip them
     * while they are still null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnContinue.id -> {
                val securityParams = SecurityParams()
                // If the security parameters cannot be generated, the click does nothing, with no
                // progress dialog and no request.
                if (securityParams.generateSecurityParamsForActivity(activity as BaseActivity)) {
                    showProgressDialog()
                    // The number is sent without dashes, and the same value is passed to the
                    // result observer.
                    val cnicNumber = binding.cnicNumber.text.toString().replace("-", "")
                    val enableWalletViewModel = this.enableWalletViewModel
                    // reObserve attaches CnicDetailsResultObserver to the verification result with
                    // this fragment as owner.
                    enableWalletViewModel.verifyCNIC(cnicNumber, securityParams)
                        .reObserve(this, CnicDetailsResultObserver(this, cnicNumber))
                }
            }

            binding.dateOfIssue.id -> {
                issueDatePicker?.show(childFragmentManager, "issue_date_picker")
            }

            binding.dateOfBirth.id -> {
                dobDatePicker?.show(childFragmentManager, "dob_date_picker")
            }

            binding.cnicExpiryDate.id -> {
                expiryDateCalendar?.show(childFragmentManager, "expiry_date_picker")
            }
        }
    }

    /**
     * Assigned in onViewCreated and shown from onClick with fixed tags on the child fragment
     * manager.
     */
    var dobDatePicker: DatePickerFragment? = null
    var issueDatePicker: DatePickerFragment? = null
    var expiryDateCalendar: DatePickerFragment? = null

    /**
     * The checks are chained. Issue date is checked only after date of birth passes, and expiry
     * only after issue date passes. An error on a later field appears only once the earlier ones
     * are valid, and a blank birth date leaves all three false. This runs on every text change and
     * sets layout errors as a side effect. While the expiry is too early it shows the dialog once
     * for each entered expiry date.
     */
    internal fun isFormValid(): Boolean {
        // Every check starts as failed, so a field that is skipped leaves the whole result false.
        var dobCheckPass = false
        var expiryCheckPass = false
        var issueDateCheckPass = false

        // A blank birth date skips the check and sets no error here. The non-null assertion below
        // throws if the text cannot be parsed as dd.MM.yyyy.
        if (!binding.dateOfBirth.text.isNullOrBlank()) {
            val dateOfBirth = CommonUtils.parseDate(binding.dateOfBirth.text.toString(), "dd.MM.yyyy")
            // Example: if today is 15 June 2024, 15.06.2006 passes and 16.06.2006 fails with the
            // 18-year message.
            if (dateOfBirth!! <= dateOfBirthCalendar.time) {
                 dobCheckPass = true
                binding.lytDateOfBirth.error = ""
            } else {
                 dobCheckPass = false
                binding.lytDateOfBirth.error = "Date of birth must be above 18 years."
            }
        }
        if (dobCheckPass) {
            if (!binding.dateOfIssue.text.isNullOrBlank()) {
                val dateOfIssue =
                    CommonUtils.parseDate(binding.dateOfIssue.text.toString(), "dd.MM.yyyy")
                // An issue date of today parses to midnight and equals issueDateCalendar, so it
                // passes; tomorrow fails.
                if (dateOfIssue!! <= issueDateCalendar.time) {
                    issueDateCheckPass = true
                    binding.lytdateOfIssue.error = ""
                } else {
                    issueDateCheckPass = false
                    binding.lytdateOfIssue.error = "CNIC issue date must be current date or less."

                }
            }
        }

        if (issueDateCheckPass) {
            // The lifetime checkbox is tested first, so the "Lifetime" text never reaches the date
            // regex or the parser.
            expiryCheckPass = when {
                binding.chkCNICLifetime.isChecked -> {
                    binding.lytCNICExpiry.error = null
                    true
                }
                // The dots in the pattern are not escaped, so any character can separate the
                // parts. Text such as 01/02/2030 passes the regex and then depends on parseDate
                // accepting it.
                !binding.cnicExpiryDate.text.isNullOrBlank() && "^[0-9]{2}.[0-9]{2}.[0-9]{4}\$".toRegex()
                    .matches(binding.cnicExpiryDate.text.toString()) -> {
                    when {
                        // Example: if minCalendar is 11 April 00:00, an expiry of 10.04 of that
                        // year is earlier and fails, while 11.04 is equal and passes.
                        CommonUtils.parseDate(
                            binding.cnicExpiryDate.text.toString(),
                            "dd.MM.yyyy"
                        )!! < minCalendar.time -> {
                            val expiryText = binding.cnicExpiryDate.text.toString()
                            // The dialog opens once for each distinct too-early text, but false is
                            // returned every time. The layout error is set only after the user
                            // closes the dialog.
                            if (expiryText != shownExpiryErrorFor) {
                                shownExpiryErrorFor = expiryText
                                showErrorDialog(
                                    message = "CNIC validity should be greater than 30 days.",
                                    dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {
                                        override fun onPositiveAction(value: Any?) {
                                            binding.lytCNICExpiry.error = "CNIC validity should be greater than 30 days."
                                            binding.lytCNICExpiry.requestFocus()
                                        }

                                        // Both dialog buttons do the same thing, setting the error
                                        // and moving focus to the expiry layout.
                                        override fun onNegativeAction(value: Any?) = onPositiveAction(value)
                                    })
                            }
                            false
                        }
                        else -> {
                            // Resetting the marker after a valid date lets the dialog appear again
                            // if the user later enters a date that is too early.
                            shownExpiryErrorFor = null
                            binding.lytCNICExpiry.error = null
                            true
                        }
                    }
                }
                // Reached after unchecking Lifetime, because onCheckedChanged clears the text.
                binding.cnicExpiryDate.text.isNullOrBlank() -> {
                    binding.lytCNICExpiry.error = "CNIC expiry date is Empty"
                    false
                }
                else -> {
                    binding.lytCNICExpiry.error = "CNIC expiry date is invalid"
                    false
                }
            }
        }
        // All date checks must pass, along with both names, the 13-digit CNIC and non-blank birth
        // and issue dates. The name and CNIC checks use isValid and set no layout errors here.
        return expiryCheckPass &&
                binding.name.isValid(validationEnum = ValidationEnum.NAME_REGEX) &&
                binding.cnicNumber.text.toString().replace("-", "")
                    .isValid(validationEnum = ValidationEnum.CNIC_REGEX) &&
                binding.fathersName.isValid(validationEnum = ValidationEnum.NAME_REGEX) &&!binding.dateOfBirth.text.isNullOrBlank() &&
                !binding.dateOfIssue.text.isNullOrBlank()


    }


    /**
     * Each builder returns a callback for DatePickerFragment. The callback formats the picked
     * milliseconds as dd.MM.yyyy; setText already triggers onTextChanged, so the explicit
     * recompute runs validation a second time.
     */
    private fun onExpiryDateSelected() = fun(date: Long) {
        binding.cnicExpiryDate.setText(CommonUtils.formatDate(date, "dd.MM.yyyy"))
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }


    private fun onIssueDateSelected() = fun(date: Long) {
        binding.dateOfIssue.setText(CommonUtils.formatDate(date, "dd.MM.yyyy"))
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }

    /**
     * The date-of-birth picker's result goes through the same validation chain, so it can also
     * clear or set issue and expiry errors.
     */
    private fun onDateOfBirthSelected() = fun(date: Long) {
        binding.dateOfBirth.setText(CommonUtils.formatDate(date, "dd.MM.yyyy"))
        binding.btnContinue.isEnabled = hasFocusOrClick()
    }

    /**
     * Re-runs validation to refresh layout errors and possibly the expiry dialog; the result is
     * discarded, so the Continue button is not updated here.
     */
    override fun onResume() {
        super.onResume()
        isFormValid()
    }

    /**
     * Only the lifetime checkbox is handled; other buttons fall through the when.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            binding.chkCNICLifetime.id -> {
                // The "Lifetime" text fires onTextChanged, and the disabled field can no longer be
                // clicked to open the expiry picker.
                if (isChecked) {
                    binding.cnicExpiryDate.setText("Lifetime")
                    binding.cnicExpiryDate.isEnabled = false
                } else {
                    // Unchecking leaves the expiry blank, so once the birth and issue dates pass,
                    // validation reports "CNIC expiry date is Empty".
                    binding.cnicExpiryDate.text.clear()
                    binding.cnicExpiryDate.hint = "DD.MM.YY"
                    binding.cnicExpiryDate.isEnabled = true
                }
                binding.btnContinue.isEnabled = hasFocusOrClick()
            }
        }
    }
}
