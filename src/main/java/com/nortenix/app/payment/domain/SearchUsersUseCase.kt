/*
 * Searches users through the contacts repository, picking between a mobile-number search and an id
 * search from the shape of the query.
 */
package com.nortenix.app.payment.domain

import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result

class SearchUsersUseCase(
    val contactsRepository: ContactsRepository
) : BaseUseCase() {

    /**
     * The query counts as a mobile number when it is exactly 11 digits ("03001234567"), is 4
     * digits, a hyphen and 7 digits, or has a +92, 92 or 0092 prefix before 3 and 7 digits with
     * optional hyphens ("+92-300-1234567"). Any other text, including the empty string, is
     * searched as an id.
     */
    operator fun invoke(
        string: String,
        pageNumber: Int,
        pageSize: Int
    ): Result<ListingResponse<UserInfo>> {
        // regex for msisdn
        val searchType: String = if (string.matches("^((\\+92)|(92)|(0092))-{0,1}\\d{3}-{0,1}\\d{7}\$|^\\d{11}\$|^\\d{4}-\\d{7}\$".toRegex())) {
            "searchConsumerByMobileNumber"
        } else {
            "searchConsumerByNortenixId"
        }
        return contactsRepository.searchUsers(string, searchType, pageNumber, pageSize)
    }
}
