/*
 * Pairs a job's status with its result data or its error, all defaulting to null.
 */
package com.nortenix.app.kotlin.chat.common.model

import com.nortenix.common.enums.JobStatus

data class JobResult<T>(
    var currentStatus: JobStatus? = null,
    var data: T? = null,
    var error: Throwable? = null
)
