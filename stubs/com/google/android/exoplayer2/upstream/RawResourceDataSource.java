/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): builds the rawresource:
 * address of an app raw resource, as the library does.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class RawResourceDataSource {

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    private RawResourceDataSource() {
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }
}
