/* Stand-in for com.github.AbedElazizShe:LightCompressor (not served): only the members this app calls. No video encoder is rebuilt: the "compressed" file is a copy of the source. */
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    HIGH
}
