/*
 * downloadId and status default to -1, and only status can be changed.
 */
package com.nortenix.common.model

data class DownloadRequest(
    val downloadId: Long = -1,
    val url: String? = null,
    val filePath: String? = null,
    val autoRetry: Boolean = true,
    var status: Int = -1
)
