package com.nortenix.app.kotlin

import android.app.Activity
import org.junit.Test

/**
 * The README's start command runs this (`-Dtest=AppStart`): the manifest's application, then its
 * launcher activity, then each activity that one starts, as Android would, against the back-end
 * stand-in; each screen's visible text is printed and its picture written to target/screens/.
 * It checks nothing: its name matches none of surefire's default includes (Test*, *Test, *Tests,
 * *TestCase), so `mvn -B test` leaves it out.
 */
class AppStart : AppTest() {

    @Test
    fun start() {
        var screen: Activity? = AppHost.launch()
        var index = 1
        while (screen != null) {
            AppHost.show(screen, index++)
            screen = runCatching { AppHost.next(screen!!) }.getOrNull()
        }
    }
}
