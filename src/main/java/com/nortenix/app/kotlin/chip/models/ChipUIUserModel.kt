/*
 * Wraps a UIUser with a display name and a selected flag. If no user is passed, the current chat
 * user is used, and !! throws when ChatHelper returns null.
 */
package com.nortenix.app.kotlin.chip.models

import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

class ChipUIUserModel(
    var name: String = "",
    var selected: Boolean = false,
    var uiUser: UIUser = ChatHelper.getCurrentUser()!!
)
