/*
 * Wraps a nullable value for one-time delivery: the first consume() returns it, and later calls
 * return null. Equality and hash use only content, not consumed.
 */
package com.nortenix.common.activity

/**
 * An optional version of [Event].
 */
open class EventOptional<out T>(val content: T?) {

    var consumed = false

    fun consume(): T? {
        return when (consumed) {
            true -> null
            else -> {
                consumed = true
                content
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is EventOptional<*> && other.content == content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
