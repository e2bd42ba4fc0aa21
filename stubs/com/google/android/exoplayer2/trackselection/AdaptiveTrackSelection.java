/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the adaptive selection's
 * factory, which the stand-in track selector only keeps.
 */
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection implements TrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {
    }
}
