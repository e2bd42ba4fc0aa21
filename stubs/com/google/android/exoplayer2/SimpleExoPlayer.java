/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): a player without a media
 * engine. It keeps the state the app sets (prepared source, playWhenReady, position, volume,
 * listeners) and reports state changes to its listeners as ExoPlayer does: prepare() goes to
 * STATE_BUFFERING, has the source load off the main thread (an HLS source reads its playlist) and
 * then, on the player's looper, goes to STATE_READY with the duration the source found, or to
 * STATE_IDLE with a source error when it could not load; stop() and release() go back to
 * STATE_IDLE. The position advances with the clock while it plays, and a known duration played to
 * its end reaches STATE_ENDED. No media is decoded.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private long positionMs;
    private long positionSetAt;
    private long durationMs = MediaSource.TIME_UNSET;
    private final Runnable end = () -> {
        setPosition(durationMs);
        setState(STATE_ENDED);
    };

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        this.mediaSource = mediaSource;
        durationMs = MediaSource.TIME_UNSET;
        setPosition(0);
        setState(STATE_BUFFERING);
        new Thread(() -> {
            long duration;
            try {
                duration = mediaSource.load();
            } catch (IOException e) {
                handler.post(() -> {
                    if (this.mediaSource == mediaSource) {
                        this.mediaSource = null;
                        setState(STATE_IDLE);
                        for (Player.EventListener listener : listeners) {
                            listener.onPlayerError(ExoPlaybackException.createForSource(e));
                        }
                    }
                });
                return;
            }
            handler.post(() -> {
                if (this.mediaSource == mediaSource) {
                    durationMs = duration;
                    setState(STATE_READY);
                }
            });
        }, "ExoPlayer stand-in loader").start();
    }

    public void seekTo(long positionMs) {
        // No listener hears of the seek here, whereas ExoPlayer reports it through onSeekProcessed
        // and a seek position discontinuity.
        setPosition(positionMs);
        scheduleEnd();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        setPosition(getCurrentPosition());
        mediaSource = null;
        setState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        setPosition(getCurrentPosition());
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    public void setVolume(float audioVolume) {
        // ExoPlayer applies this gain to its audio output, but here it is only kept.
        volume = audioVolume;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (playWhenReady && playbackState == STATE_READY) {
            long position = positionMs + SystemClock.elapsedRealtime() - positionSetAt;
            return durationMs == MediaSource.TIME_UNSET ? position : Math.min(position, durationMs);
        }
        return positionMs;
    }

    public Timeline getCurrentTimeline() {
        // This stays empty even once the source is ready, whereas ExoPlayer gives the prepared
        // media's timeline.
        return Timeline.EMPTY;
    }

    private void setPosition(long positionMs) {
        this.positionMs = positionMs;
        this.positionSetAt = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        setPosition(getCurrentPosition());
        playbackState = state;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Plans STATE_ENDED for when a playing, ready media of known duration reaches its end. */
    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (playWhenReady && playbackState == STATE_READY && durationMs != MediaSource.TIME_UNSET) {
            handler.postDelayed(end, Math.max(0, durationMs - getCurrentPosition()));
        }
    }
}
