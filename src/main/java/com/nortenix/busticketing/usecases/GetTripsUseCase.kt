package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetTripsUseCase(private val busTicketRepository: BusTicketRepository) {
}
