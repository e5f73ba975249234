package com.nortenix.app.kotlin.chat.bot.model.item.nested

/**
 * This represents the base structure of nested items within the inline.
 * */
open class NestedItem(val map: Map<String, Any?>) {
    /**
     * The type of the nested item.
     * */
    val type: String? by map

    /**
     * The text of the nested item.
     */
    val text: String? by map

    /**
     * The value of the nested item.
     * */
    val value: String? by map

    /**
     * The description of the nested item.
     * */
    val description: String? by map
}
