/* Stand-in for com.redmadrobot:input-mask-android (not served): only the members this app calls. */
package com.redmadrobot.inputmask.helper

/** How well a format fits the typed text, to choose among the formats. */
enum class AffinityCalculationStrategy {
    /** The number of leading characters the formatted text shares with the typed text. */
    PREFIX
}
