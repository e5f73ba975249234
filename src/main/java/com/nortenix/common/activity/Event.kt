package com.nortenix.common.activity

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event<out T>(val content: T) {

    /**
     * consume() and consume(tag) are tracked apart. Consuming one way leaves the other available.
     */
    var consumed = false

    val consumedBy = hashMapOf<String, Boolean>()

    /**
     * Returns the content and prevents its use again.
     */
    fun consume(): T? {
        return when (consumed) {
            true -> null
            else -> {
                consumed = true
                content
            }
        }
    }

    /**
     * Returns the content and prevents its use again for the given tag.
     */
    fun consume(tag: String): T? {
        // A tag not seen before reads as null and counts as unconsumed.
        return when (consumedBy[tag]) {
            true -> null
            else -> {
                consumedBy[tag] = true
                content
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only content is compared. Consumed state does not affect equality.
        return other is Event<*> && other.content == content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
