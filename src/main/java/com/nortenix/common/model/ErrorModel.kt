/*
 * Carries an error message with a status code that defaults to zero.
 */
package com.nortenix.common.model

data class ErrorModel(
    val message: String,
    val statusCode: Int = 0
)
