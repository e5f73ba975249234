/*
 * Pairs an entity id with users; data-class equality compares both fields.
 */
package com.nortenix.app.kotlin.mongoose.model

import co.weldania.core.dao.User

data class MUCThread(
        var entityId: String,
        var users: List<User>
)
