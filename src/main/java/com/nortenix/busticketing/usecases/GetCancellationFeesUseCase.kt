/*
 * Stores a bus ticket repository in a public property and defines nothing more.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetCancellationFeesUseCase(val busTicketRepository: BusTicketRepository) {
}
