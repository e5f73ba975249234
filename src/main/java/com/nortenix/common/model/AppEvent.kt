/*
 * Pairs an EventType with an Event that wraps a payload of type T.
 */
package com.nortenix.common.model

import com.nortenix.common.activity.Event

data class AppEvent<T>(val eventType: EventType, val event: Event<T>)
