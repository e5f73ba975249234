/*
 * Exposes a bus ticket repository property; the class declares no other behaviour.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetSeatsUseCase(val busTicketRepository: BusTicketRepository) {

}
