/*
 * Bot message kinds in two groups: interaction steps that run from start through end, cancellation
 * or error, and update messages for account changes, subscriptions and promos.
 */
package com.nortenix.common.enums

enum class BotMessageType {

    // Interactions
    INTERACTION_START,
    INTERACTION_STEP_DEFAULT,
    INTERACTION_STEP_PAY,
    INTERACTION_STEP_PAY_ONE_LINK,
    INTERACTION_STEP_PAY_PARTIAL_BILL,
    INTERACTION_STEP_TOP_UP,
    INTERACTION_STEP_INFO,
    INTERACTION_STEP_VIEW_DETAILS,
    INTERACTION_STEP_VIEW_DETAILS_EXTERNAL,
    INTERACTION_END,
    INTERACTION_CANCELED,
    INTERACTION_ERROR,
    INTERACTION_ERROR_SESSION,

    // Updates
    MESSAGE_ACCOUNT_SWITCH,
    MESSAGE_ACCOUNT_UNLINK,
    MESSAGE_ACCOUNT_LINK,
    MESSAGE_SUBSCRIPTION_UPDATE,
    MESSAGE_PROMO;
}
