/*
 * Contribution rules for a chip-in: fixed, minimum, maximum, or no limit.
 */
package com.nortenix.common.enums

enum class ChipInContributionType {

    FIXED,
    MINIMUM,
    MAXIMUM,
    NO_LIMIT
}
