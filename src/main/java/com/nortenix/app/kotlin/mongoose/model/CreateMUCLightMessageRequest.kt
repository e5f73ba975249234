/*
 * Holds one mutable body string, visible only within this module.
 */
package com.nortenix.app.kotlin.mongoose.model

class CreateMUCLightMessageRequest(internal var body: String)
