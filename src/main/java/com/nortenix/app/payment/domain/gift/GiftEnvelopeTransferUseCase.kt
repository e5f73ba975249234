/*
 * Declares a use case extending BaseUseCase that keeps an Android Context and four repositories as
 * public properties: payment request, payment profile, gift envelope and contacts. All five
 * constructor parameters are val, so callers can read each dependency after construction.
 */
package com.nortenix.app.payment.domain.gift

import android.content.Context
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class GiftEnvelopeTransferUseCase(val context:Context, val paymentRequestApiRepository: PaymentRequestApiRepository,
                                  val paymentProfileApiRepository: PaymentProfileApiRepository,
                                  val giftEnvelopeRepository: GiftEnvelopeRepository,
                                  val contactsRepository: ContactsRepository) : BaseUseCase()
