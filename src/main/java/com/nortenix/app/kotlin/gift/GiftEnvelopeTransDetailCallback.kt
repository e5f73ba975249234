package com.nortenix.app.kotlin.gift

import com.nortenix.common.model.Result

/**
 * Typed as a (Result) -> Unit so it can be passed wherever such a callback is expected, bound to
 * one success screen.
 */
class GiftEnvelopeTransDetailCallback(private val activity: GiftEnvelopeSuccessActivity) : (Result<*>) -> Unit {
  external override operator fun invoke(result: Result<*>)
}
