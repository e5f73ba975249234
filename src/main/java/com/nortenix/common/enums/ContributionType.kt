/*
 * Same four contribution rules as ChipInContributionType, declared as a separate type.
 */
package com.nortenix.common.enums

enum class ContributionType {

    FIXED,
    MINIMUM,
    MAXIMUM,
    NO_LIMIT
}
