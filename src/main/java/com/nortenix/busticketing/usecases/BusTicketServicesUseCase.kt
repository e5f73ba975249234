/*
 * Carries a public bus ticket repository property and has no other members.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class BusTicketServicesUseCase(val busTicketRepository: BusTicketRepository) {

}
