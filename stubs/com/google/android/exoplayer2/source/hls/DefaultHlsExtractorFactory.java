/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the default HLS extractor
 * factory, keeping its TS payload-reader flags; it extracts nothing.
 */
package com.google.android.exoplayer2.source.hls;

public final class DefaultHlsExtractorFactory implements HlsExtractorFactory {

    private final int payloadReaderFactoryFlags;

    public DefaultHlsExtractorFactory(int payloadReaderFactoryFlags) {
        this.payloadReaderFactoryFlags = payloadReaderFactoryFlags;
    }
}
