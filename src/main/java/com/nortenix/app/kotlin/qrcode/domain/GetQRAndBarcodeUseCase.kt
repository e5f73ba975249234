package com.nortenix.app.kotlin.qrcode.domain

import com.google.zxing.WriterException
import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result
import java.io.IOException

/**
 * Generates the consumer QR image for the given token and wraps it in a [QRDisplayModel].
 */
class GetQRAndBarcodeUseCase(private val qrRepository: QRRepository):BaseUseCase() {

    /**
     * This always reports success. A failed generation shows up only as a thrown WriterException
     * or IOException, which callers must catch. barCodeBitmap stays null here.
     */
    @Throws(WriterException::class, IOException::class)
    operator fun invoke(token:String):Result<QRDisplayModel>{

        //create the qr code
        val qrBitmap = qrRepository.generateConsumerQR(token =token)

        //create the data
        val qrDisplayModel = QRDisplayModel(qrBitmap)

        //return the model

        return Result(success = true, data = qrDisplayModel)

    }

}
