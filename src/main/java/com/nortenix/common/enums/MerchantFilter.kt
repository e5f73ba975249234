package com.nortenix.common.enums

/**
 * This enum defines the type of filters
 * that are used to filter the merchants.
 */
enum class MerchantFilter {
    /**
     * ALL is declared first, so its ordinal is 0.
     */
    ALL,
    TRUSTED,
    NEW,
    FOLLOWING,
    BILLER
}
