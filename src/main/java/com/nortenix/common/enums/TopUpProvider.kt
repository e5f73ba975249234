/*
 * Top-up providers, with one constant for each mobile network.
 */
package com.nortenix.common.enums

enum class TopUpProvider {
    UFONE,
    ZONG,
    JAZZ,
    TELENOR
}
