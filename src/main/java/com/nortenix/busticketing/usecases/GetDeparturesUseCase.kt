/*
 * Wraps a bus ticket repository, exposed publicly, with an empty class body.
 */
package com.nortenix.busticketing.usecases

import com.nortenix.busticketing.repositories.BusTicketRepository

class GetDeparturesUseCase (val busTicketRepository: BusTicketRepository) {

}
