package com.nortenix.common.api

import com.nortenix.app.kotlin.AppHost
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.webservice.TokenService
import com.nortenix.stub.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A call made with a session token that has expired gets the back end's 401; SecureCommInterceptor
 * renews the token with its refresh token, stores it and the call goes through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TokenRenewalTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()
    }

    @After
    fun stopApp() {
        System.clearProperty("stub.tokenTtl")
        stopKoin()
    }

    @Test
    fun anExpiredTokenIsRenewedAndTheCallGoesThrough() {
        BackendStub.addUser("renewer1", "secret123", "03001234567", "Ali", null)
        // As after sign-in: the renewal signs the chat in again.
        ChatHelper.initChatSDK(RuntimeEnvironment.getApplication())
        // Tokens issued from here on last one second.
        System.setProperty("stub.tokenTtl", "1")
        val token = ServiceGenerator.createBasicAuthService(TokenService::class.java)
            .getAccessToken(mapOf("username" to "renewer1", "password" to "secret123")).execute().body()!!
        Thread.sleep(1500)

        val info = ServiceGenerator.createService(UserInfoService::class.java, token).getUserInfo().execute()

        assertTrue(info.isSuccessful)
        assertEquals("renewer1", info.body()!!.data!!.nortenixId)
        assertNotEquals(token.accessToken, CommonSharedPrefUtils.getUserAccessToken()!!.accessToken)
    }
}
