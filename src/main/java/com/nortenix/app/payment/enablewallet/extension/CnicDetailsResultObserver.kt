/*
 * Handles the verification result for the CNIC form in ConfirmCNICDetailsFragment. The progress
 * dialog is hidden in every case. On success, the form fields, the date choices and the captured
 * front and back photo paths are copied into the enableWalletRequest of the hosting activity, and
 * the screen then moves to the mother details step. On failure, the error message from the result
 * is shown.
 */
package com.nortenix.app.payment.enablewallet.extension

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.nortenix.app.R
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.common.model.Result

/**
 * cnicWithoutDashes is stored exactly as it is passed in, rather than being read from the form.
 */
class CnicDetailsResultObserver(private val fragment: ConfirmCNICDetailsFragment, private val cnicWithoutDashes: String) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        // This is a plain Result with no progress or consume tracking, so every emission is acted
        // on.
        result as Result<*>

        fragment.hideProgressDialog()

        if (result.success) {

            val activity = fragment.activity

            (activity as? AdditionalDetailsActivity)?.enableWalletRequest?.apply {
                cnicDetailsData.cnic = cnicWithoutDashes
                cnicDetailsData.DOB = fragment._binding!!.dateOfBirth.text.toString()
                // A lifetime CNIC stores the fixed "01.01.2200" in the same dd.MM.yyyy form that
                // the pickers write. The checkbox state is also saved separately below.
                cnicDetailsData.cnicExpiryDate =
                    if (fragment._binding!!.chkCNICLifetime.isChecked) {
                        "01.01.2200"
                    } else {
                        fragment._binding!!.cnicExpiryDate.text.toString()
                    }
                cnicDetailsData.cnicFrontPhotoPath = fragment.frontCNICImagePath
                cnicDetailsData.cnicBackPhotoPath = fragment.backCNICImagePath
                cnicDetailsData.cnicIssueDate = fragment._binding!!.dateOfIssue.text.toString()
                cnicDetailsData.isCnicExpiryLifetime = fragment._binding!!
                    .chkCNICLifetime.isChecked
                personalInfoData.fullName = fragment._binding!!.name.text.toString()
                personalInfoData.fatherName = fragment._binding!!.fathersName.text.toString()

                // Navigation sits inside apply, so it only happens after the request has been
                // filled.
                fragment.findNavController()
                    .navigate(R.id.action_cnicDetailsFragment_to_motherDetailsFragment)
            }

        }
        else {
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }

}
