package com.nortenix.common.utils

import java.util.HashMap

/**
 * Maps an uppercase letter to a text colour. The null key has its own entry, and a lowercase
 * letter finds no entry.
 */
object ColorUtils {
    @JvmField
    var alphabetTextColorMap: MutableMap<Char?, String>

    init {
        alphabetTextColorMap = HashMap()
        alphabetTextColorMap[null] = "#FFDDA1"
        alphabetTextColorMap[('A')] = "#7FD1EF"
        alphabetTextColorMap[('B')] = "#91AB01"
        alphabetTextColorMap[('C')] = "#FD85D4"
        alphabetTextColorMap[('D')] = "#FF902E"
        alphabetTextColorMap[('E')] = "#B5886F"
        alphabetTextColorMap[('F')] = "#8C7BDD"

        alphabetTextColorMap[('G')] = "#3ECF9B"
        alphabetTextColorMap[('H')] = "#C553E1"
        alphabetTextColorMap[('I')] = "#1F7AEC"
        alphabetTextColorMap[('J')] = "#FE7C7F"
        alphabetTextColorMap[('K')] = "#C90379"
        alphabetTextColorMap[('L')] = "#E0B918"
        alphabetTextColorMap[('M')] = "#40DFC4"

        alphabetTextColorMap[('N')] = "#5FD56D"
        alphabetTextColorMap[('O')] = "#B04632"
        // Colours repeat every 15 letters: P reuses A's colour and Z reuses K's.
        alphabetTextColorMap[('P')] = "#7FD1EF"
        alphabetTextColorMap[('Q')] = "#91AB01"
        alphabetTextColorMap[('R')] = "#FD85D4"
        alphabetTextColorMap[('S')] = "#FF902E"
        alphabetTextColorMap[('T')] = "#B5886F"

        alphabetTextColorMap[('U')] = "#8C7BDD"
        alphabetTextColorMap[('V')] = "#3ECF9B"
        alphabetTextColorMap[('W')] = "#C553E1"
        alphabetTextColorMap[('X')] = "#1F7AEC"
        alphabetTextColorMap[('Y')] = "#FE7C7F"
        alphabetTextColorMap[('Z')] = "#C90379"
    }


    /**
     * The colour of the name's first letter; a name that starts with no upper case letter gets
     * the null key's colour.
     */
    fun getColorHexForUser(fullName: String?): String =
        alphabetTextColorMap[fullName?.trim()?.firstOrNull()?.uppercaseChar()] ?: alphabetTextColorMap[null]!!
}
