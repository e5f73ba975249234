/*
 * Card limit kinds: global, e-commerce, cash withdrawal and purchase limits.
 */
package com.nortenix.common.enums

enum class CardLimitType {

    GlobalCardLimit,
    ECommerce,
    CashWithdrawalLimit,
    PurchaseLimit
}
