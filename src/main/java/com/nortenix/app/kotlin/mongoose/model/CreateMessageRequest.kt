/*
 * Pairs a to string with a body string, both mutable and module-internal.
 */
package com.nortenix.app.kotlin.mongoose.model

class CreateMessageRequest(internal var to: String, internal var body: String)
