package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class CreatePaymentRequestUseCase(private val busTicketRepository: BusTicketRepository) {
}
