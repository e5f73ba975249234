package com.nortenix.app.dispute.ui.model

open class UIBaseDisputeType() {

    var disputeTypeString: String? = null

    var disputeDescription: String? = null

    var serviceSubCategory: UIServiceSubCategory? = null

    var serviceCategoryId: Long? = null

    /**
     * Starts empty and is never null. Entries are added in place.
     */
    var evidenceImages: MutableList<String> = mutableListOf()

}
