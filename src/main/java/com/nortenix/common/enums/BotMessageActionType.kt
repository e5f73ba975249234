/*
 * Actions a bot message can carry: download, view, or none.
 */
package com.nortenix.common.enums

enum class BotMessageActionType {
    ACTION_DOWNLOAD,
    ACTION_VIEW,
    NONE;
}
