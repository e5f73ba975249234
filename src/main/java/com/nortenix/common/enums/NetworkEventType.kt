/*
 * Connection states sent as network events: authenticated, reconnecting, or disconnected.
 */
package com.nortenix.common.enums

enum class NetworkEventType {

    Authenticated,
    Reconnecting,
    Disconnected
}
