/*
 * Models one page of dispute tickets, with paging counts and lookup lists (priorities,
 * departments, statuses, service categories) sent in the same response.
 */
package com.nortenix.app.dispute.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The lists start as empty ArrayLists, but an explicit JSON null still sets them to null;
 * disputeTransactionTypes is typed Any, so Gson keeps whatever generic shape arrives.
 */
data class ListOfDisputesResponse(

    @SerializedName("pageNumber")
    @Expose
    var pageNumber: Int? = null,

    @SerializedName("pageSize")
    @Expose
    var pageSize: Int? = null,

    @SerializedName("totalCount")
    @Expose
    var totalCount: Int? = null,

    @SerializedName("recordList")
    @Expose
    var recordList: List<TicketData>? = ArrayList(),

    @SerializedName("priorities")
    @Expose
    var priorities: List<Priority>? = ArrayList(),

    @SerializedName("departments")
    @Expose
    var departments: List<Department>? = ArrayList(),

    @SerializedName("ticketstatuses")
    @Expose
    var ticketstatuses: List<TicketStatus>? = ArrayList(),

    @SerializedName("serviceCategories")
    @Expose
    var serviceCategories: List<ServiceCategory>? = ArrayList(),

    @SerializedName("disputeTransactionTypes")
    @Expose
    var disputeTransactionTypes: Any? = null

)
