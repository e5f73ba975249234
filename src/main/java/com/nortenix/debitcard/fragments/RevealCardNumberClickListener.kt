/*
 * Drives revealing the full card details. A click opens the MPIN dialog and attaches an observer
 * to the virtual-card CVV request, which shows a progress dialog while the request runs. On a
 * success event, the reveal layout gives way to the hide layout, the MPIN state resets and a timer
 * starts. The encrypted CVV and card number are then Base64-decoded and RSA-decrypted with a key
 * stored under a fixed alias, and stored in the card data view model. Finally the number is copied
 * to the clipboard and the window is marked secure; failures go to the listener's error handler.
 */
package com.nortenix.debitcard.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.nortenix.common.MyBase64
import com.nortenix.common.NorteNixSecurityHelper
import com.nortenix.common.model.Result
import com.nortenix.common.reObserve
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.debitcard.model.api.response.CVVResponse
import javax.crypto.Cipher

class RevealCardNumberClickListener(private val fragment: CardManagementFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showMPINDialog()
        fragment.debitCardViewModel._getVirtualCardCVV.reObserve(fragment.viewLifecycleOwner,
            Observer<ApiResultUIModel<CVVResponse>> {
                if (it.showProgress) {
                    fragment.showProgressDialog()
                } else {
                    fragment.hideProgressDialog()
                    val event = it.showSuccess
                    if (event != null) {
                        // A null result skips all handling, so nothing changes on screen.
                        val result = event.consume(CardManagementFragment.TAG) as Result?
                        if (result != null) {
                            if (result.success) {
                                fragment._binding!!.lytReveal.visibility = View.GONE
                                fragment._binding!!.lytHideCard.visibility = View.VISIBLE
                                // These run before decryption, so the MPIN reset and timer take
                                // effect even if a decrypt step below throws.
                                fragment.resetToNormalMPINData()
                                fragment.startTimer()

                                val data = result.data as CVVResponse?
                                var enCVV2 = data?.encryptedCVVTwo
                                // A missing CVV field is replaced by an empty string before
                                // decoding.
                                if(enCVV2 == null) enCVV2 = ""
                                val encryptedCVV2Data = enCVV2.orEmpty()
                                // RFC 4648 Base64 decoding yields the raw RSA ciphertext bytes.
                                val elen: ByteArray = MyBase64.Decoder.RFC4648.decode(encryptedCVV2Data)
                                // RSA with PKCS#1 v1.5 padding, keyed by the private key looked up
                                // under the alias. doFinal throws if the bytes do not fit that key
                                // or padding, and nothing after it runs.
                                val crcipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                                crcipher.init(Cipher.DECRYPT_MODE, NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias"))

                                // String(bytes) decodes the plaintext with the platform default
                                // charset, which is UTF-8 on Android.
                                val cvv = String(crcipher.doFinal(elen))

                                // The card number goes through the same null fallback, decoding
                                // and decryption as the CVV, using its own Cipher instance.
                                var encryptedData = data?.encryptedCardNumber
                                if(encryptedData == null) encryptedData = ""
                                val cardNumberElen: ByteArray = MyBase64.Decoder.RFC4648.decode(encryptedData)
                                val cardNumberCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                                cardNumberCipher.init(Cipher.DECRYPT_MODE, NorteNixSecurityHelper.getPrivateKey("NPDebitCardKeyAlias"))

                                val cardNumber = String(cardNumberCipher.doFinal(cardNumberElen))

                                // Card type and last digits are joined with no separator, so
                                // "VISA" and "1234" give "VISA1234". A null card turns each
                                // missing part into the text "null".
                                fragment.cardDataViewModel.cardType.value =
                                    fragment.debitCard?.cardtype + "" + fragment.debitCard?.cardnumberlastdigits
                                fragment.cardDataViewModel.cvv.value = "$cvv"
                                fragment.cardDataViewModel.cardNumber.value =
                                    "$cardNumber"

                                // The number is copied only while the fragment still has a
                                // context.
                                fragment.context?.let { nonNullContext ->
                                    ContextCompat.getSystemService(
                                        nonNullContext,
                                        ClipboardManager::class.java
                                    )
                                        ?.setPrimaryClip(ClipData.newPlainText("label", cardNumber))
                                }
                                Toast.makeText(
                                    fragment.context,
                                    "Card number copied to clipboard",
                                    Toast.LENGTH_LONG
                                ).show()

                                // FLAG_SECURE is passed as both the value and the mask, so only
                                // that flag changes. This blocks screenshots and screen recording
                                // of the activity window.
                                fragment.activity?.window?.setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                            } else {
                                // Of the three lambdas, only the last does work, resetting the
                                // MPIN state.
                                fragment.baseCardFragmentListener?.handleErrors(
                                    result,
                                    {},
                                    {},
                                    { fragment.resetToNormalMPINData() })
                            }
                        }
                    }
                }
            })
    }
}
