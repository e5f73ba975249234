/*
 * Holds a service, a priority and a string map, and data-class equality covers all three.
 */
package com.nortenix.app.kotlin.mongoose.model

import java.util.HashMap

data class MongoosePushData(
        val service: String,
        val priority: String,
        val data: HashMap<String, String>
)
