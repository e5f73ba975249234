/* Stand-in for Fetch2 (com.tonyodev.fetch2*, not served): only the members this app calls. */
package com.tonyodev.fetch2

fun interface Func<R> {
    fun call(result: R)
}
