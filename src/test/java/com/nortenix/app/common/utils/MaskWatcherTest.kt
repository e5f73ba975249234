/*
 * Checks MaskWatcher on real EditText fields: digits typed or appended get the mask's separator
 * where the mask has one, and deleting text back past the separator leaves it out.
 */
package com.nortenix.app.common.utils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskWatcherTest {

    private fun maskedField(mask: String) = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(MaskWatcher(mask))
    }

    @Test
    fun typedAndPastedDigitsGetTheMaskSymbolsButDeletionsKeepThemOut() {
        // Digits are appended one at a time; after 1234 the fifth digit brings the dash, so six
        // digits give 1234-56.
        val typed = maskedField("####-####")
        "123456".forEach { typed.append(it.toString()) }
        assertEquals("1234-56", typed.text.toString())

        val pasted = maskedField("##-##")
        pasted.setText("12")
        pasted.text.append("3")
        assertEquals("12-3", pasted.text.toString())

        // Deleting indexes 2 to 4 removes "-3", and the watcher puts no dash back, leaving 12.
        pasted.text.delete(2, 4)
        assertEquals("12", pasted.text.toString())
    }
}
