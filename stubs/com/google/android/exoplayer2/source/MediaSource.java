/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): a media source the
 * stand-in player is prepared with.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /** ExoPlayer's C.TIME_UNSET: the duration of media whose length is not known. */
    long TIME_UNSET = Long.MIN_VALUE + 1;

    /**
     * Loads what the source reads before playback and returns the media's duration in ms, or
     * TIME_UNSET when it is not known; the stand-in player calls it off the main thread. A source
     * that reads nothing knows no duration.
     */
    default long load() throws IOException {
        return TIME_UNSET;
    }
}
