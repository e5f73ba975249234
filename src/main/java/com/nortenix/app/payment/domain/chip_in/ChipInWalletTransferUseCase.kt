/*
 * Gathers what a chip-in wallet transfer draws on: an Android Context, the chip-in wallet and
 * payment-request repositories, and the chat ContactsRepository. All four arrive by constructor
 * injection as public properties, and the class declares no methods of its own.
 */
package com.nortenix.app.payment.domain.chip_in

import android.content.Context
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import javax.inject.Inject

class ChipInWalletTransferUseCase @Inject constructor(
    val context: Context,
    val chipInWalletRepository: ChipInWalletApiRepository,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    val contactsRepository: ContactsRepository
) : BaseUseCase()
