package com.nortenix.common.enums

/**
 * This enum defines the type of a merchant.
 * There are two types of merchants on NorteNix,
 * a NorteNix Merchant and a One-Link Merchant
 */
enum class MerchantType {
    /**
     * NORTENIX_MERCHANT follows ONE_LINK_MERCHANT, so its ordinal is 1.
     */
    ONE_LINK_MERCHANT,
    NORTENIX_MERCHANT
}
