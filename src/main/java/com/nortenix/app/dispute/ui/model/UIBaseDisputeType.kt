/*
 * Open, mutable holder for a dispute being built. Every property can be overridden, and the
 * evidence image list starts empty rather than null.
 */
package com.nortenix.app.dispute.ui.model

open class UIBaseDisputeType() {

    open var disputeTypeString: String? = null

    open var disputeDescription: String? = null

    open var serviceSubCategory: UIServiceSubCategory? = null

    open var serviceCategoryId: Long? = null

    open var evidenceImages: MutableList<String> = mutableListOf()

}
