/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): an HLS media source that
 * keeps its address and settings and loads its media playlist over HTTP(S), as ExoPlayer does
 * before playback, to learn the duration: the sum of the #EXTINF segment lengths when the list is
 * ended (#EXT-X-ENDLIST, video on demand), unknown while it is still growing (live). No segment
 * is read.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final HlsExtractorFactory extractorFactory;
    private final boolean allowChunklessPreparation;

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            HlsExtractorFactory extractorFactory, boolean allowChunklessPreparation) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.allowChunklessPreparation = allowChunklessPreparation;
    }

    @Override
    public long load() throws IOException {
        // The address is opened with HttpURLConnection rather than the given data-source factory,
        // so the factory's user agent is not sent, and a rawresource: address throws
        // MalformedURLException, which the player reports as a source error.
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // read to its end: a part-read connection is left to the JDK's keep-alive cleaner
                try (InputStream error = connection.getErrorStream()) {
                    if (error != null) error.readAllBytes();
                }
                throw new IOException("HLS playlist " + uri + ": HTTP " + connection.getResponseCode());
            }
            double seconds = 0;
            boolean ended = false;
            try (BufferedReader lines = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        ended = true;
                    }
                }
            }
            // A master playlist has neither #EXTINF nor #EXT-X-ENDLIST, so it gives TIME_UNSET
            // here, whereas ExoPlayer follows it to a variant's media playlist.
            return ended ? Math.round(seconds * 1000) : TIME_UNSET;
        } finally {
            connection.disconnect();
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private HlsExtractorFactory extractorFactory;
        private boolean allowChunklessPreparation;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorFactory(HlsExtractorFactory extractorFactory) {
            this.extractorFactory = extractorFactory;
            return this;
        }

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            this.allowChunklessPreparation = allowChunklessPreparation;
            return this;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, dataSourceFactory, extractorFactory,
                    allowChunklessPreparation);
        }
    }
}
