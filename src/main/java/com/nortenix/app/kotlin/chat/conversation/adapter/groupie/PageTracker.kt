/*
 * Mutable page and item counters that the paged data source reads and updates.
 */
package com.nortenix.app.kotlin.chat.conversation.adapter.groupie

data class PageTracker(var currentPage: Int = 0, var itemCount: Int = 10)
