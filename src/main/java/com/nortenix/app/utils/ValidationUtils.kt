/*
 * Holds only a private tag set to the object's simple class name.
 */
package com.nortenix.app.utils

object ValidationUtils {

    private val TAG: String = ValidationUtils::class.java.simpleName
}
