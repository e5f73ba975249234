/*
 * Handles the result of the mother-details submission in the wallet flow. On success it deletes
 * the CNIC images and face photo stored on disk for the request held by the activity, then starts
 * the success screen; on failure it shows the result's error message.
 */
package com.nortenix.app.payment.enablewallet.fragments

import androidx.lifecycle.Observer
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.enablewallet.AdditionalDetailsActivity
import com.nortenix.app.payment.enablewallet.EnableWalletSuccessActivity
import com.nortenix.common.model.Result

class FragmentMotherDetailsResultObserver(val F: FragmentMotherDetails, private val A :AdditionalDetailsActivity) :Observer<Any>{

    override fun onChanged(baseResult: Any?) {
        val result: Result<*> = baseResult as Result<*>
        F.hideProgressDialog()
        if (result.success) {
            A.enableWalletRequest?.cnicDetailsData?.let {
                Helper.deleteFileFromPath(it.cnicFrontPhotoPath.toString())
                Helper.deleteFileFromPath(it.cnicBackPhotoPath.toString())
                Helper.deleteFileFromPath(it.cnicFrontOrignialPath.toString())
                Helper.deleteFileFromPath(it.cnicBackOriginalPath.toString())
            }
            // Each cleanup step is skipped when the request, or its CNIC data, is null, and all
            // deletes finish before navigation starts.
            A.enableWalletRequest?.let {
                it.photographData.facePhotoPath?.let {
                    Helper.deleteFileFromPath(it)
                } }
            A.startNextActivity(
                    EnableWalletSuccessActivity::class.java
            )
        } else {
            F.showErrorDialog(message = result.errorMessage)
        }
    }
}
