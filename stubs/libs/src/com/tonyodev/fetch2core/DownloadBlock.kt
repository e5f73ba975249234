/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2core

/** The byte range of a download being read; a sequential download has one block. */
class DownloadBlock(
    val downloadId: Int,
    val blockPosition: Int,
    val startByte: Long,
    val endByte: Long,
    val downloadedBytes: Long
)
