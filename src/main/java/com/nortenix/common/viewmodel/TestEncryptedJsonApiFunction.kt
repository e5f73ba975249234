/*
 * Work for runAsync that sends the map through the repository's JSON test call and returns its
 * list, or throws the response's error.
 */
package com.nortenix.common.viewmodel

class TestEncryptedJsonApiFunction(private val model: CommonViewModel, private val hashMap: HashMap<String, String>) : () -> List<String> {
    override fun invoke(): List<String> {
        val response = model.userInfoApiRepository.testEncryptedJSONAPI(hashMap)
        if (response.success && response.data != null) return response.data!!
        else throw response.toThrowable()
    }
}
