package com.nortenix.app.common.media.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Builds the video players of the chat and camera screens and the media sources they play
 * (local files and downloads alike).
 */
public class SimpleExoPlayerInitializer {

    public static SimpleExoPlayer initializeExoPlayer(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }

    public static MediaSource buildMediaSource(Uri uri, Context context) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }
}
