package com.nortenix.common.utils

/**
 * Names of the bot API: the interaction and action types and the subscription field.
 */
object Constants {
    const val ACTION_TYPE_EXTERNAL = "external"
    const val ACTION_TYPE_FORM = "submit"
    const val INTERACTION = "interaction"
    const val FORM = "form"
    const val SUBSCRIBED = "subscribed"
}
