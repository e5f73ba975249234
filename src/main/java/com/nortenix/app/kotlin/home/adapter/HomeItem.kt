/*
 * Fifteen fixed constants naming item kinds; their declaration order fixes each constant's
 * ordinal.
 */
package com.nortenix.app.kotlin.home.adapter

enum class HomeItem {
    QUICK_PAY, PAY_CONTACT, MY_MONEY, WITHDRAW_MONEY, ADD_MONEY, NORTENIX_DEBIT_CARD,
    CHIP_IN, BILL_SPLIT, GIFT_ENVELOP, ALL_MERCHANTS, BILL_DUES,
    STORM_FIBER, UTILITIES, E_GOVERNMENT, MOBILE_TOPUP
}
