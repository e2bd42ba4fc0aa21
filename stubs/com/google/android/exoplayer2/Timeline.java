/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the player's timeline,
 * which the stand-in player never fills (no media is read), so it is always empty.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
    };
}
