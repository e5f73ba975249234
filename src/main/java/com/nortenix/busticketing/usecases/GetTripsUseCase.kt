/*
 * Holds a public bus ticket repository property and has no methods.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetTripsUseCase(val busTicketRepository: BusTicketRepository) {
}
