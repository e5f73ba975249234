/*
 * Top-up kinds: a bundle, or a specified load amount.
 */
package com.nortenix.common.enums

enum class TopupType {
    BUNDLE,
    SPECIFIED_LOAD
}
