/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the track-selection type
 * and its factory, which the stand-in player only keeps.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
