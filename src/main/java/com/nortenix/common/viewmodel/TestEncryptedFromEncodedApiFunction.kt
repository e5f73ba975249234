/*
 * Work for runAsync that sends name through the repository's form-encoded test call and returns
 * its list, or throws the response's error.
 */
package com.nortenix.common.viewmodel

class TestEncryptedFromEncodedApiFunction(private val model: CommonViewModel, private val name: String) : () -> List<String> {

    override fun invoke(): List<String> {
        val response = model.userInfoApiRepository.testEncryptedFormEncodedAPI(name)
        if (response.success && response.data != null) return response.data!!
        else throw response.toThrowable()
    }
}
