/*
 * Holds an attribute id array named ExpandableLayout as a top-level value.
 */
package com.nortenix.busticketing

val ExpandableLayout: IntArray = intArrayOf(16842948, 2130969015, 2130969016, 2130969017, 2130969160)
