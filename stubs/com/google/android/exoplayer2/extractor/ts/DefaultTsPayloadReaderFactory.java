/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the TS payload-reader flag
 * the app passes to DefaultHlsExtractorFactory.
 */
package com.google.android.exoplayer2.extractor.ts;

public final class DefaultTsPayloadReaderFactory {

    public static final int FLAG_ALLOW_NON_IDR_KEYFRAMES = 1;

    private DefaultTsPayloadReaderFactory() {
    }
}
