/*
 * Empty open base class that the payment use cases extend.
 */
package com.nortenix.app.payment.domain

open class BaseUseCase
