/*
 * Saves a token parsed from a server reply through CommonSharedPrefUtils and reads it back, then
 * saves that copy with an older stamp and reads it again, checking isTokenExpired on both copies.
 */
package com.nortenix.common.api

import com.google.gson.Gson
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The session token as the token service returns it, kept in user_data: its expiry counts from when
 * it was first stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = NorteNixApplication::class)
class AccessTokenStoreTest {

    private fun serverToken(expiresIn: Long) = Gson().fromJson(
        """{"access_token":"a1","token_type":"bearer","refresh_token":"r1","expires_in":$expiresIn}""",
        AccessToken::class.java
    )

    @Test
    fun storedTokenLastsItsLifetimeAndKeepsItsStampWhenSavedAgain() {
        CommonSharedPrefUtils.saveUserAccessToken(serverToken(3600))
        val stored = CommonSharedPrefUtils.getUserAccessToken()!!

        assertFalse(stored.isTokenExpired())

        // Moving the stamp back 3600_000 ms, which is the 3600 seconds of expires_in, can only
        // expire the token if this save keeps the updatedAt it is given instead of stamping it
        // again.
        CommonSharedPrefUtils.saveUserAccessToken(stored.apply { updatedAt -= 3600_000 })
        assertTrue(CommonSharedPrefUtils.getUserAccessToken()!!.isTokenExpired())
    }
}
