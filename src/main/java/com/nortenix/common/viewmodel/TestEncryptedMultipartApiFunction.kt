/*
 * Work for runAsync that calls the repository's multipart test endpoint and returns its string
 * list, or throws the response's error when the call fails or has no data.
 */
package com.nortenix.common.viewmodel

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class TestEncryptedMultipartApiFunction(private val model: CommonViewModel, private val files: List<MultipartBody.Part>) : () -> List<String> {
    override fun invoke(): List<String> {
        // The name field and the second text part are fixed form-typed bodies; only the file parts
        // come from the caller.
        val response = model.userInfoApiRepository.testEncryptedMultipartAPI(
            mapOf(
                "name" to "Alex Sample".toRequestBody(MultipartBody.FORM)
            ),
            "Testing".toRequestBody(MultipartBody.FORM),
            files
        )
        if (response.success && response.data != null) return response.data!!
        else throw response.toThrowable()
    }
}
