/*
 * Four-letter bank code constants, plus a separate NONE constant.
 */
package com.nortenix.common.enums

enum class BankCode {

    ABPA,
    ALFH,
    FAYS,
    HABB,
    MBPL,
    MEZN,
    MUCB,
    PRUC,
    SCBL,
    UNIL,
    AKBL,
    NONE
}
