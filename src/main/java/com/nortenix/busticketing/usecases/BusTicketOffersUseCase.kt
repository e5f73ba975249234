/*
 * Holds a bus ticket repository as a public property and declares nothing else.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class BusTicketOffersUseCase(val busTicketRepository: BusTicketRepository) {
}
