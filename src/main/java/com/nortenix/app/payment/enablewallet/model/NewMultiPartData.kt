/*
 * Declares the file-part contract that form sections implement for upload.
 */
package com.nortenix.app.payment.enablewallet.model

import okhttp3.MultipartBody

abstract class NewMultiPartData {
    abstract fun getMultiPartData(): List<MultipartBody.Part?>?

}
