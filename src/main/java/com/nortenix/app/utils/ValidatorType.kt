/*
 * Sealed hierarchy of validator kinds, with regex as its only declared case.
 */
package com.nortenix.app.utils

sealed class ValidatorType {
    object regex: ValidatorType()
}
