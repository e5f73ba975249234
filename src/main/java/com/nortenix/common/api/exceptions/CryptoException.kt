/*
 * Shares its parent's message and code, so catching ConnectivityErrorException also catches this.
 */
package com.nortenix.common.api.exceptions

class CryptoException : ConnectivityErrorException()
