/*
 * Fetches one page of notifications for a type through NotificationService and wraps the outcome
 * in a Result. The whole request runs inside networkUtils.safeApiCall. On an HTTP success, the
 * records are copied into a fresh list and the body's own isSuccess flag becomes the Result flag.
 * Otherwise the error body is parsed by parseError from BaseRepository into a message and status
 * code.
 */
package com.nortenix.app.kotlin.notification.repository

import com.nortenix.app.common.webservice.NotificationService
import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.common.api.AccessToken
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.ListingResponse
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.NetworkUtils

class NotificationRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

    fun getNotificationsList(
        notificationType: String?, pageNumber: Int, pageSize: Int,
        accessToken: AccessToken
    ): Result<List<NorteNixNotification>> {
        return networkUtils.safeApiCall {
            // A new service bound to the given token is built on every call.
            val accessTokenRequest =
                ServiceGenerator.createService(NotificationService::class.java, accessToken)
            val call =
                accessTokenRequest.getAppNotificationsList(
                    notificationType.orEmpty(),
                    pageNumber,
                    pageSize
                )
            // execute() is synchronous, so this blocks the calling thread until the response
            // arrives.
            val response = call.execute()
            if (response.isSuccessful) {
                // HTTP 200 with a null body still yields Result(false, empty list), since
                // isSuccess then defaults to false.
                val appNotificationListResponse: ApiResponse<ListingResponse<NorteNixNotification>>? = response.body()
                val notificationList = ArrayList<NorteNixNotification>()
                // A missing body, data or recordList leaves the list empty rather than null.
                if (appNotificationListResponse != null && appNotificationListResponse.data?.recordList != null) {
                    for (notification in appNotificationListResponse.data?.recordList!!) {
                        notificationList.add(notification)

                    }
                }
                Result(
                    appNotificationListResponse?.isSuccess ?: false, notificationList
                )
            } else {
                // parseError may return null, in which case the message and status code are both
                // null.
                val error = parseError(response)
                Result(
                    false, null, error?.error, error?.nortenixStatusCode
                )
            }
        }
    }
}
