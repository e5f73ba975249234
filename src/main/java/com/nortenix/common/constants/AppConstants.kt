/*
 * Holds one mutable global string, exposed to Java as a static field.
 */
package com.nortenix.common.constants

object AppConstants {
    object General {
        @JvmField
        var TOTAL_SPENT_VALUE = ""
    }


}
