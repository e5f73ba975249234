/*
 * Keeps the bus ticket repository as a public property and defines no methods.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class CancelBookingUseCase(val busTicketRepository: BusTicketRepository) {
}
