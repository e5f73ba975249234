/*
 * Checks how QRRepository.parse classifies a tag-length-value merchant code by the root tags it
 * carries. A code with an amount in tag 54 becomes a payment request, one with only a currency in
 * tag 53 becomes direct pay, and one with neither shows the profile. A tag 26 template whose inner
 * length is not a number gives a failed result rather than an exception. The helpers build each
 * code by joining records, so each test varies only the tags that decide the outcome.
 */
package com.nortenix.app.kotlin.qrcode

import android.app.Application
import com.nortenix.app.kotlin.qrcode.data.QRAction
import com.nortenix.app.kotlin.qrcode.data.QRRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Scan to pay: what a scanned code is taken for (merchant request, direct pay, profile, consumer). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QRRepositoryParseTest {

    private val repository = QRRepository(RuntimeEnvironment.getApplication())

    /**
     * The length is the value's length as two decimal digits, so tlv("59", "CORNER SHOP") gives
     * "5911CORNER SHOP". A value longer than 99 characters would produce three length digits and
     * break the record layout.
     */
    private fun tlv(tag: String, value: String) = tag + "%02d".format(value.length) + value

    /**
     * The fixed records put the branch id in tag 26's sub-tag 02, and the invoice and reference
     * numbers in tag 62's sub-tags 01 and 07. The caller's root tags go between 26 and 59, so only
     * 53 and 54 change from test to test.
     */
    private fun merchantQr(vararg rootTags: String) =
        tlv("00", "01") + tlv("01", "12") +
            tlv("26", tlv("00", "PK.NORTENIX") + tlv("02", "BR123")) +
            rootTags.joinToString("") + tlv("59", "CORNER SHOP") +
            tlv("62", tlv("01", "INV9") + tlv("07", "T1")) + tlv("63", "AB12")

    @Test
    fun aMerchantQrWithAnAmountIsAPaymentRequestForItsBranch() {
        val result = repository.parse(merchantQr(tlv("53", "586"), tlv("54", "250.50")))

        val action = result.data as QRAction.MerchantPaymentRequestAction
        assertEquals("BR123", action.merchantQRData.branchId02)
        // The text "250.50" comes back as the double 250.5 and is compared with zero tolerance.
        assertEquals(250.5, action.merchantQRData.amount54!!, 0.0)
        assertEquals("INV9", action.merchantQRData.invoiceNo02)
        assertEquals("T1", action.merchantQRData.refrenceNo02)
    }

    @Test
    fun aMerchantQrWithOnlyACurrencyIsDirectPayAndWithNeitherOnlyTheProfile() {
        assertTrue(repository.parse(merchantQr(tlv("53", "586"))).data is QRAction.MerchantDirectPayAction)
        assertTrue(repository.parse(merchantQr()).data is QRAction.ShowMerchantProfileAction)
    }

    @Test
    fun aMerchantQrWithABrokenPaymentTemplateIsRefused() {
        // tag 26 holds "00XXY": its inner record's length "XX" is no number
        val result = repository.parse("260500XXY")
        // The failure comes back in the result's success flag and message, not as a thrown
        // exception.
        assertFalse(result.success)
        assertEquals("Invalid QR format", result.errorMessage)
    }
}
