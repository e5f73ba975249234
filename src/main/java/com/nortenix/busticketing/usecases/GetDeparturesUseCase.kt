package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetDeparturesUseCase (private val busTicketRepository: BusTicketRepository) {

}
