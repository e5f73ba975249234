/*
 * Gives Gson the model type for parsing stored envelope JSON.
 */
package com.nortenix.app.kotlin.chat.message

import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

class GiftEnvelopeLocalDataSourceGiftTypeToken : TypeToken<GiftEnvelopeRequestModel?>()
