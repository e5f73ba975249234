/*
 * Sealed results that dispute work returns; runAsyncDispute wraps each in a DisputeResultUiModel.
 */
package com.nortenix.app.dispute.ui.base

import com.nortenix.app.dispute.ui.model.UIServiceSubCategory

sealed class DisputeData {
    class ServiceCategories(
        var listReasons: List<UIServiceSubCategory>,
        var serviceCategoryId: Long
    ) : DisputeData()

    /**
     * Holds only the dispute id string.
     */
    class CreateDisputeSuccess(val disputeId: String) : DisputeData()
}
