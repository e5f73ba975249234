package com.nortenix.app.common.media.utils

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Builds the players and media sources of the in-app video views: a plain player, and a progressive
 * source for a local or remote video file.
 */
object SimpleExoPlayerInitializer {

    @JvmStatic
    fun initializeExoPlayer(context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    @JvmStatic
    fun buildMediaSource(uri: Uri, context: Context): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }
}
