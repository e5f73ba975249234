/*
 * Asks the server either to suggest a NorteNix ID from a full name or to verify one, as chosen by
 * subAction, after fetching a client token. The inputs go into a string map, and on success the
 * response is wrapped together with subAction so the caller can tell which request it answers.
 */
package com.nortenix.app.kotlin.authentication.register.usecase

import com.nortenix.app.kotlin.authentication.register.repository.RegisterRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result
import java.util.HashMap

class SuggestORVerifyNorteNixIDUseCase(private val registerRepository: RegisterRepository) : BaseUseCase() {

    operator fun invoke(fullName: String?, nortenixID: String?, subAction: String): Result<HashMap<String,String>> {
        val token = registerRepository.getClientTokenCall()
        if (token.success && token.data != null) {
            val params = HashMap<String, String>()
            // A null or blank fullName or nortenixID is left out of the request. A blank subAction
            // is also omitted.
            if (!fullName.isNullOrBlank()) {
                params["fullName"] = fullName
            }
            if (!nortenixID.isNullOrBlank()) {
                params["nortenixId"] = nortenixID
            }
            if (subAction.isNotBlank()) {
                params["subAction"] = subAction
            }
            val data = registerRepository.suggestAndVerifyNorteNixID(token.data!!,params)
            return if(data.success && data.data != null){
                // The result holds two keys: subAction, echoed from the input even when it was
                // blank and left out of the request, and data, the repository response.
                val result = HashMap<String, Any?>()
                result["subAction"] = subAction
                result["data"] = data.data
                Result(true,result as HashMap<String, String>)
            } else {
                data.failure()
            }
        } else {
            return token.failure()
        }
    }
}
