/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the media cache, of which
 * the app only releases one it holds; the stand-in caches nothing.
 */
package com.google.android.exoplayer2.upstream.cache;

public final class SimpleCache {

    private boolean released;

    public void release() {
        released = true;
    }
}
