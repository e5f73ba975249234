/*
 * Holds mutable subject and name strings, both visible only within this module.
 */
package com.nortenix.app.kotlin.mongoose.model

class CreateMUCLightRequest(internal var subject: String, internal var name: String)
