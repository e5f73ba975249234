/*
 * Parcelable UI copy of a service subcategory, built from the data model so it can be passed in an
 * Intent or Bundle.
 */
package com.nortenix.app.dispute.ui.model

import android.os.Parcelable
import com.nortenix.app.dispute.data.model.ServiceSubCategory
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the four constructor properties, so these are the
 * fields that get written.
 */
@Parcelize
data class UIServiceSubCategory(

    /**
     * id of the subcategory
     */
    val subCategoryId: Long? = null,
    /**
     * description of the subcategory
     */
    val serviceSubCategory: String? = null,

    /**
     * description for the subcategory
     */
    val serviceDescription: String? = null,

    /**
     * disputeType for the subcategory
     */
    val disputeType: String? = null


    ) : Parcelable {

    companion object {

        /**
         * Copies the fields one to one, with the model's description going into
         * serviceDescription. Null values pass through unchanged.
         */
        fun convert(category: ServiceSubCategory): UIServiceSubCategory {
            return UIServiceSubCategory(
                subCategoryId = category.subCategoryId,
                serviceSubCategory = category.serviceSubCategory,
                serviceDescription = category.description,
                disputeType = category.disputeType
            )
        }

    }

}
