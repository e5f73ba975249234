/*
 * Holds a public bus ticket repository property; the class body is empty.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetArrivalsUseCase(val busTicketRepository: BusTicketRepository) {
}
