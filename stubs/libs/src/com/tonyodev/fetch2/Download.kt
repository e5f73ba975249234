/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2

/** A download's state as Fetch reports it; total is -1 while unknown. */
interface Download {
    val id: Int
    val url: String
    val file: String
    val tag: String?
    val downloaded: Long
    val total: Long
}
