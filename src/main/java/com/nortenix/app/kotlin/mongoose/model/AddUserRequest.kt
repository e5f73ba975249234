/*
 * Holds one mutable user string, visible only within this module.
 */
package com.nortenix.app.kotlin.mongoose.model

class AddUserRequest(internal var user: String)
