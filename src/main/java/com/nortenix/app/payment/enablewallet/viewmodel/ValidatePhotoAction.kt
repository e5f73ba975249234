/*
 * Uploads whichever of the face photo and the two CNIC side images are given, for server-side
 * checking, together with a sub-action text. It returns the repository's safe-call result without
 * throwing on failure.
 */
package com.nortenix.app.payment.enablewallet.viewmodel

import com.nortenix.app.common.webservice.PaymentProfileService
import com.nortenix.common.api.ApiUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils

import java.io.File

import timber.log.Timber

class ValidatePhotoAction(private val viewModel: EnableWalletViewModel, private val subAction: String, private val facePhotoFile: String?, private val cincFrontFile: String?, private val cnicBackFile: String?) : Function0<Any?> {
    override fun invoke(): Any? {
        viewModel.enableWalletRepository.apply {
            val token = CommonSharedPrefUtils.userAccessToken

            val subAction = ApiUtils.getStringRequestBody(subAction)
            // A null path gives a null part, so that image is left out of the call; each given
            // path becomes a file part under its own form name.
            val facePhoto = facePhotoFile?.let {
                val part = ApiUtils.getFilePart(File(it), "faceImage")
                Timber.tag("verifyPic").d("Photo $facePhotoFile")
                part
            }
            val frontPic = cincFrontFile?.let {
                val part = ApiUtils.getFilePart(File(it), "cnicFrontSide")
                Timber.tag("verifyPic").d("Front $cincFrontFile")
                part
            }
            val backPic = cnicBackFile?.let {
                val part = ApiUtils.getFilePart(File(it), "cnicBackSide")
                Timber.tag("verifyPic").d("Back $cnicBackFile")
                part
            }

            val service = ServiceGenerator.createService(
                PaymentProfileService::class.java, token)

            val call = service.verifyImage(subAction, facePhoto, backPic, frontPic )

            // Unlike the other actions, this one returns the result as it is, so the caller must
            // check its success flag.
            return networkUtils.safeApiCall(
                this.validatePhoto(call)
            )
        }
    }

}
