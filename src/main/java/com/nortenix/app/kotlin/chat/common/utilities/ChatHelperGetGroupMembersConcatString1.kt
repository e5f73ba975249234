/*
 * Orders users alphabetically by name, and compareValues sorts a null name before any non-null
 * one.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import com.nortenix.app.kotlin.chat.common.model.UIUser

class ChatHelperGetGroupMembersConcatString1<T> : Comparator<UIUser> {
    override fun compare(a: UIUser, b: UIUser): Int = compareValues(
        a.name,
        b.name
    )
}
