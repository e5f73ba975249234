/*
 * Declares Retrofit calls for contacts: uploading contacts to find registered users, fetching
 * later contact updates, and searching users with a JSON map of values.
 */
package com.nortenix.app.common.webservice

import com.nortenix.app.kotlin.chat.contact.sync.model.ContactSyncResponse
import com.nortenix.app.kotlin.chat.contact.sync.model.PhoneContactUpdatesResponse
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.UserInfo
import com.nortenix.common.model.ListingResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface ContactSyncService {

  /**
   * ContactSyncResponse serves as both the request body and the reply type. No Headers annotation
   * is set, so the content type comes from the configured body converter.
   */
  @POST("consumer-contacts/user/add-contacts")
  fun getRegisteredContacts(@Body contactSyncModel: ContactSyncResponse): Call<ApiResponse<ContactSyncResponse>>

  /**
   * Retrofit requires at least one field in a form-encoded request, and the dummy field supplies
   * it.
   */
  @FormUrlEncoded
  @POST("consumer-contacts/user/get-synced-contacts")
  fun getPhoneContactsUpdates(@Field("dummy") dummy: String): Call<ApiResponse<PhoneContactUpdatesResponse>>

  @Headers("Content-Type: application/json")
  @POST("consumer/user/fetch-consumer-mobile-nortenix")
  fun searchUsers(@Body params: Map<String, String>): Call<ApiResponse<ListingResponse<UserInfo>>>
}
