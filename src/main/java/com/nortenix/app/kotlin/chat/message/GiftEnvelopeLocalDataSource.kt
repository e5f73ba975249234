/*
 * Reads a gift envelope from the local store by id and parses its JSON value back into the model;
 * a null id or no stored row gives null.
 */
package com.nortenix.app.kotlin.chat.message

import com.google.gson.Gson
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRequestModel

object GiftEnvelopeLocalDataSource {

    fun getGiftById(giftEnvelopeId: String?): GiftEnvelopeRequestModel? {
        val stored = giftEnvelopeId?.let { NorteNixStorageManager.shared().getGiftEnvelopeById(it) } ?: return null
        return Gson().fromJson(stored.value, GiftEnvelopeLocalDataSourceGiftTypeToken().type)
    }

}
