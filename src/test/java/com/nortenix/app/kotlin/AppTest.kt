package com.nortenix.app.kotlin

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The base of the tests that run the app: Robolectric on SDK 35 on a phone's screen (drawn natively, so that text
 * has its size), the back-end stand-in started before
 * a class's tests; after each test its screens' view models end and Koin stops (each test gets a new
 * application, which starts it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = AppHost.backend()
    }

    @After
    fun stopApp() {
        AppHost.endScreens()
        stopKoin()
    }
}
