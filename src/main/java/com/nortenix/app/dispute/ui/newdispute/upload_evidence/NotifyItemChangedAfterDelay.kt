/*
 * Suspends for 100 ms, then calls notifyChanged on the given evidence image item.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence

import com.nortenix.app.dispute.ui.newdispute.upload_evidence.images.EvidenceImageItem

import kotlinx.coroutines.delay

 suspend fun notifyItemChangedAfterDelay(items: EvidenceImageItem) {
    delay(100)
    items.notifyChanged()
}
