/*
 * Copies a DAO message's id and type once at construction, both null when no message is given; the
 * URL and extension setters are private to this class.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters.groupie

import co.weldania.core.dao.Message

class UIMediaInfo constructor(val daoMessage: Message?) {
    var imageUrl: String? = null
        private set
    var videoUrl: String? = null
        private set
    val id: Long?
    val type: Int?
    var extension: String? = null
        private set

    init {
        id = daoMessage?.id
        type = daoMessage?.type
    }
}
