/*
 * The category saved with a fetched payment request; BILL is the default.
 */
package com.nortenix.app.payment.payment_request

enum class FilterType {
    BILL,
    BILL_SPLIT
}
