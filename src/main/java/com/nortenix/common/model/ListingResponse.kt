/*
 * Wraps a list of records of any type with a total count and an optional page number and size,
 * both kept as strings.
 */
package com.nortenix.common.model

import java.util.ArrayList

open class ListingResponse<T>() {
    var recordList: List<T> = ArrayList()
    var totalCount: Long = 0
    var pageNumber: String? = null
    var pageSize: String? = null

    /**
     * Sets only the count and records, so the page fields stay null.
     */
    constructor(totalCount: Long, recordList: List<T>) : this() {
        this.totalCount = totalCount
        this.recordList = recordList
    }

    /**
     * Runs the two-argument constructor first, then adds the paging fields.
     */
    constructor(
        totalCount: Long,
        recordList: List<T>,
        pageNumber: String?,
        pageSize: String?
    ) : this(totalCount, recordList) {
        this.pageNumber = pageNumber
        this.pageSize = pageSize
    }

    override fun toString(): String {
        return "ListingResponse [pageNumber=$pageNumber, pageSize=$pageSize, totalCount=$totalCount, recordList=$recordList]"
    }
}
