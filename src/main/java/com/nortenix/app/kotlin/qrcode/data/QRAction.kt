package com.nortenix.app.kotlin.qrcode.data

/**
 * These are the outcomes QRRepository.parse can produce. Because the class is sealed, a when over
 * QRAction can cover every case without an else.
 */
sealed class QRAction : BaseQRAction() {
    /** @property merchantQRData contains [MerchantQRData] data */
    class ShowMerchantProfileAction(val merchantQRData: MerchantQRData) : QRAction()

    /** @property merchantQRData contains [MerchantQRData] data */
    class MerchantPaymentRequestAction(val merchantQRData: MerchantQRData) : QRAction()

    /** @property merchantQRData contains [MerchantQRData] data */
    class MerchantDirectPayAction(val merchantQRData: MerchantQRData) : QRAction()

    /** @property consumerQRData contains [ConsumerQRData] data */
    class ShowConsumerProfile(val consumerQRData: ConsumerQRData) : QRAction()

    @Suppress("unused")
    class GeneralAction : QRAction()
}
