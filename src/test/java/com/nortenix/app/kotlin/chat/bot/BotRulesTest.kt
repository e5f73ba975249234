/*
 * Checks two bot rules under Robolectric: how BotAPIParser turns a step's JSON into an
 * interaction, and how a TextItem judges the value typed into it. The step helper wraps each step
 * as a JSON string under stepJson, next to an interactionId, so every case goes through
 * parseInteraction the same way. The field helper builds a TextItem from a plain map with a
 * pattern of 6 to 14 digits and sets its value before validating.
 */
package com.nortenix.app.kotlin.chat.bot

import android.app.Application
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.bot.api.BotAPIParser
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.DirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.FormInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.item.TextItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the bot jobs rest on: what a bot's step is taken for, and which form entries pass. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BotRulesTest {

    /**
     * Shared by every step below, so the cases differ only in type, flow, items and actions.
     */
    private val keys = """"title":"T","description":null,"hasError":false"""

    /** A bot's answer: its step [json] as the bot handler sends it (a JSON string inside the reply). */
    @Suppress("UNCHECKED_CAST")
    private fun step(json: String) = BotAPIParser.parseInteraction(
        Gson().fromJson("""{"interactionId":"i1","stepJson":${Gson().toJson(json)}}""", Map::class.java) as Map<String, Any>
    )

    @Test
    fun aStepIsTakenForItsKindAndPaymentFlow() {
        // The activity's flow, not its type alone, picks the interaction class.
        assertTrue(step("""{"type":"activity","flow":"directPayment",$keys}""") is DirectPayActivityInteraction)
        assertTrue(step("""{"type":"activity","flow":"partialPayment",$keys}""") is PartialPayActivityInteraction)
        // An unknown flow opens the merchant's page.
        assertTrue(step("""{"type":"activity","flow":"other",$keys}""") is WebActivityInteraction)
        // A step type the parser does not know gives null, not an error.
        assertNull(step("""{"type":"unknown",$keys}"""))
        // The unknown item "gauge" and the unknown action "wave" are what the null checks below
        // rely on.
        val form = step("""{"type":"form",$keys,"items":[{"type":"text","paramKey":"n"},{"type":"gauge"}],
            "actions":[{"type":"submit","text":"Go"},{"type":"cancel","text":"No"},{"type":"wave","text":"?"}]}""")
        assertTrue(form is FormInteraction)
        // Unknown items and actions keep their places, as nothing.
        assertEquals(2, form!!.items!!.size)
        assertTrue(form.items!![0] is TextItem)
        assertNull(form.items!![1])
        assertTrue(form.actions!![0] is SubmitAction)
        assertTrue(form.actions!![1] is CancelAction)
        assertNull(form.actions!![2])
    }

    /**
     * Only required and the typed value vary; the pattern accepts 6 to 14 digits and nothing else.
     */
    private fun field(required: Boolean, value: String) = TextItem(
        mapOf("type" to "text", "title" to "Consumer number", "description" to null, "paramKey" to "consumerNo",
            "hasError" to false, "required" to required, "defaultValue" to null, "regex" to "^[0-9]{6,14}$")
    ).apply { paramValue = value }

    @Test
    fun aFormEntryPassesItsPatternOrIsLeftOutWhenOptional() {
        // Ten digits, inside 6 to 14, so it passes.
        assertTrue(field(true, "4455667788").isValidInput())
        // Two digits is too short for the pattern.
        assertFalse(field(true, "12").isValidInput())
        assertFalse(field(true, "").isValidInput())
        // An empty optional entry passes without being matched against the pattern.
        assertTrue(field(false, "").isValidInput())
        // Once an optional entry has text, it must still match; letters fail here.
        assertFalse(field(false, "12ab").isValidInput())
    }
}
