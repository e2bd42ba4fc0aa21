/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the HLS extractor factory
 * type, which the stand-in HLS source only keeps.
 */
package com.google.android.exoplayer2.source.hls;

public interface HlsExtractorFactory {
}
