package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class CancelBookingUseCase(private val busTicketRepository: BusTicketRepository) {
}
