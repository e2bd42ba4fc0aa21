/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the data-source type and
 * its factory, which the stand-in media sources only keep.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
