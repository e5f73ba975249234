/*
 * Declares an interface with no members, so it adds no endpoints.
 */
package com.nortenix.app.common.webservice

interface EntertainmentService {

}
