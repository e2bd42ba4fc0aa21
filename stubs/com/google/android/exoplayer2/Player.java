/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the player's states and
 * listener, as the app uses them. See SimpleExoPlayer for the stand-in player.
 */
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
