/*
 * Exposes its bus ticket repository as a public property; no other members exist.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class CreatePaymentRequestUseCase(val busTicketRepository: BusTicketRepository) {
}
