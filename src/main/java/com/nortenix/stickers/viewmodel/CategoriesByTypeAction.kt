/*
 * Action that, when invoked, returns the locally stored categories of the given type without any
 * network access.
 */
package com.nortenix.stickers.viewmodel

import com.nortenix.stickers.dao.StickersStorageManager

class CategoriesByTypeAction(
    private val viewModel: StickersViewModel,
    private val categoryType: String
) : () -> Any? {

    override fun invoke(): Any? {
        return StickersStorageManager.getCategoriesByType(categoryType)
    }

}
