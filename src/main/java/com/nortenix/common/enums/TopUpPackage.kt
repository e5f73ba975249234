package com.nortenix.common.enums

/**
 * This enum defines the type of a top up package
 * There are two type of packages i.e prepaid and postpaid
 */
enum class TopUpPackage {
    /**
     * PREPAID is declared first, so its ordinal is 0.
     */
    PREPAID,
    POSTPAID
}
