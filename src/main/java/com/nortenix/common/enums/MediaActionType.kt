/*
 * Actions on a media item, covering transfer, playback and None.
 */
package com.nortenix.common.enums

enum class MediaActionType {

    Open,
    Retry,
    Download,
    Cancel,
    Play,
    Pause,
    None
}
