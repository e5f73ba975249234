/*
 * Reads stored payment request rows for a filter, parses each row's JSON and filters the result
 * for bill listings. The three public methods share the read and differ only in their filter,
 * always returning a successful Result.
 */
package com.nortenix.app.payment.payment_request

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.dao.DBPaymentRequest
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.common.model.Result

object PaymentRequestLocalDataSource {

    /**
     * Malformed JSON in a row makes Gson throw, and the exception reaches the caller uncaught.
     */
    private fun convertListingEntry(dbPaymentRequest: DBPaymentRequest): PaymentRequest =
        Gson().fromJson(dbPaymentRequest.data, object : TypeToken<PaymentRequest>() {}.type)

    fun getPaymentRequestListFromDB(filterType: FilterType?): Result<List<PaymentRequest>> {
        // A null filter is passed on as the string "null".
        val dbPaymentRequestList = NorteNixStorageManager.shared().getPaymentRequestLists(filterType.toString())
        // Keeps a request only if it is visible on the listing and not older than 30 days.
        return Result(true, dbPaymentRequestList.map { convertListingEntry(it) }
            .filter { paymentRequest -> !(!paymentRequest.isVisibleOnBillListing || paymentRequest.isBillOlderThan30Days) })
    }

    fun getUrgentPaymentRequestListFromDB(filterType: FilterType?): Result<List<PaymentRequest>> {
        val dbPaymentRequestList = NorteNixStorageManager.shared().getPaymentRequestLists(filterType.toString())
        // Of the visible, recent requests, keeps only urgent ones that are neither paid nor
        // overdue.
        return Result(true, dbPaymentRequestList.map { convertListingEntry(it) }
            .filter { paymentRequest ->
                !(!paymentRequest.isVisibleOnBillListing || paymentRequest.isBillOlderThan30Days || !paymentRequest.isBillUrgent || paymentRequest.isPaid() || paymentRequest.isOverDue())
            })
    }

    fun getPaidPaymentRequestListFromDB(filterType: FilterType?): Result<List<PaymentRequest>> {
        val dbPaymentRequestList = NorteNixStorageManager.shared().getPaymentRequestLists(filterType.toString())
        // Of the visible, recent requests, keeps only paid ones.
        return Result(true, dbPaymentRequestList.map { convertListingEntry(it) }
            .filter { paymentRequest ->
                !(!paymentRequest.isVisibleOnBillListing || paymentRequest.isBillOlderThan30Days || !paymentRequest.isPaid())
            })
    }
}
