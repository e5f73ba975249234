/*
 * Builds the pin block for an entered card PIN from the clear card number. If the view model
 * already caches encryptedPan, that value is decrypted directly. Otherwise cards info is fetched,
 * the first card's encrypted number is cached in encryptedPan and then decrypted, which later lets
 * ChangeDebitCardPinAction run. Either way, the number and PIN go to the pin block use case, and
 * its failure is thrown.
 */
package com.nortenix.debitcard.viewmodel

import com.nortenix.common.MyBase64
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.debitcard.model.GetCardsInfoRequest
import javax.crypto.Cipher

class GeneratePinBlockAction(
    private val model: DebitCardViewModel,
    private val cardPin: String,
    private val request: GetCardsInfoRequest
) : () -> String? {
    override fun invoke(): String? {
        // An empty string counts as missing and so triggers a fresh fetch.
        return if (model.encryptedPan.isNullOrEmpty().not()) {

            val decodeData = MyBase64.Decoder.RFC4648.decode(model.encryptedPan!!)
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val privateKey = NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val original = cipher.doFinal(decodeData)


            val pinBlockResult = model.callGeneratePinBlock.invoke(String(original), cardPin)
            if (pinBlockResult.success) {
                pinBlockResult.data
            } else {
                throw pinBlockResult.toThrowable()
            }

        } else {

            // A failed fetch or null data throws before anything is cached; an empty list makes
            // first() throw NoSuchElementException.
            val cardsInfoResponse = model.repository.getCardsInfo(request)

            if (cardsInfoResponse.success && cardsInfoResponse.data != null) {
                model.encryptedPan = cardsInfoResponse.data?.first()?.cardnumber!!

            } else {
                throw cardsInfoResponse.toThrowable()
            }

            // Decrypts the same number that was just cached.
            val decodeData = MyBase64.Decoder.RFC4648.decode(cardsInfoResponse.data?.first()?.cardnumber!!)
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            val privateKey = NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val original = cipher.doFinal(decodeData)

            val pinBlockResult = model.callGeneratePinBlock.invoke(String(original), cardPin)
            if (pinBlockResult.success) {
                pinBlockResult.data
            } else {
                throw pinBlockResult.toThrowable()
            }
        }
    }
}
