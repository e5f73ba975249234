/*
 * A Throwable that carries a validation message and, optionally, the input layout it concerns.
 */
package com.nortenix.app.utils

import com.google.android.material.textfield.TextInputLayout

data class ValidationError(
    val validationMessage: String,
    val errorLayout: TextInputLayout?) : Throwable()
