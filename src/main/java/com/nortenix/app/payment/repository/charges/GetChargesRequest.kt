/*
 * Fieldless request type; it declares no properties or members of its own.
 */
package com.nortenix.app.payment.repository.charges

class GetChargesRequest
