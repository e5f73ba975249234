/*
 * Callback contract for access token expiry, renewal and invalidation events.
 */
package com.nortenix.common.listener

interface AccessTokenEventListener {
    fun onAccessTokenExpired()
    fun onAccessTokenRenewed()
    fun onAccessTokenInvalidated()
}
