package com.nortenix.app.dispute.ui.main

import com.nortenix.app.dispute.ui.base.DisputeData
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory
import com.nortenix.common.utils.NorteNixThrowable

/**
 * A suspend callback bound to the view model.
 */
class LaunchGetDisputeReasonsJobFunction(@JvmField val viewModel: DisputeViewModel) : suspend () -> Any? {
    /**
     * The sub-categories (reasons) of the chosen service category, or of the first one when none
     * is chosen yet.
     */
    override suspend fun invoke(): Any? {
        val result = viewModel.disputeRepository.getDisputeMetaData()
        if (!result.success || result.data == null) throw result.toThrowable()
        val categories = result.data!!.serviceCategories.orEmpty()
        val category = categories.firstOrNull { it.serviceCategoryId == viewModel.serviceCategoryId }
            ?: categories.firstOrNull()
            ?: throw NorteNixThrowable(message = "No dispute reasons")
        val reasons = category.serviceSubCategories.orEmpty().map {
            UIServiceSubCategory(it.subCategoryId, it.serviceSubCategory, it.description, it.disputeType)
        }
        viewModel.listServiceCategories = reasons
        viewModel.serviceCategoryId = category.serviceCategoryId
        return DisputeData.ServiceCategories(reasons, category.serviceCategoryId ?: 0L)
    }
}
