/*
 * Wraps an optional list of bundle categories returned in a response.
 */
package com.nortenix.app.kotlin.topup.model

data class TopUpBundleCategoryResponse(
    val bundleCategoryList: List<BundleCategoryList>? = null
)
