/* Stand-in for com.github.AbedElazizShe:LightCompressor (not served): only the members this app calls. No video encoder is rebuilt: the "compressed" file is a copy of the source. */
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

/** With isMinBitrateCheckEnabled a video whose bitrate is already at or below 2 Mbps is refused. */
data class Configuration(
    var quality: VideoQuality = VideoQuality.HIGH,
    var isMinBitrateCheckEnabled: Boolean = true
)
