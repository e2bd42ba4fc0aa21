/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the default data-source
 * factory, keeping the context and user agent it was made with; it opens nothing.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
