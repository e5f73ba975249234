/*
 * Kinds of action; None is the only constant declared.
 */
package com.nortenix.common.enums

enum class ActionType {

    None

}
