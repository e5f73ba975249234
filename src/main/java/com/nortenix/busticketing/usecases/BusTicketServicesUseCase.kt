package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class BusTicketServicesUseCase(private val busTicketRepository: BusTicketRepository) {

}
