package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * A sealed class representing a result of an [ImageRequest].
 */
sealed class ImageResult {

    /** The [Drawable] result of the request. */
    abstract val drawable: Drawable

    /** The [ImageRequest] that produced this result. */
    abstract val request: ImageRequest

    /** Additional metadata about an [ImageResult]. */
    data class Metadata(
        /** The memory cache key for the image in the [MemoryCache], if any. */
        val memoryCacheKey: MemoryCache.Key?,
        /** If true, the image was not loaded at its full size. */
        val isSampled: Boolean,
        /** The source that the image originated from. */
        val dataSource: DataSource,
        /** If true, a memory cache key for the placeholder was present. */
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
