package com.nortenix.app.common.media.view

import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerHolder {

    //Holding singleton instance so that current player state can be shared in-memory throughout the app
    companion object {
        private var holder: PlayerHolder? = null
        val instance: PlayerHolder
            /**
             * Synchronized so that concurrent first calls still create a single holder.
             */
            @Synchronized get() {
                if (null == holder) {
                    holder = PlayerHolder()
                }
                return holder!!
            }
    }

    //Track state of video player
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * -1 means no position has been recorded yet.
     */
    var currentPosition: Int = -1

    fun setCurrentPlayer(simpleExoPlayer: SimpleExoPlayer, position: Int) {

        // Pauses the previously held player only when the position changes; passing the same position again
        // leaves playback as it is.
        if (currentPosition != position) {
            this.simpleExoPlayer?.playWhenReady = false
        }

        this.simpleExoPlayer = simpleExoPlayer
        currentPosition = position
    }
}
