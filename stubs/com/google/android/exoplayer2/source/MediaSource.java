/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): a media source the
 * stand-in player is prepared with.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
