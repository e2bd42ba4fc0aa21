/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): a player without a media
 * engine. It keeps the state the app sets (prepared source, playWhenReady, position, volume,
 * listeners) and reports state changes to its listeners as ExoPlayer does: prepare() goes to
 * STATE_BUFFERING and then, on the player's looper, to STATE_READY; stop() and release() go back
 * to STATE_IDLE. The position advances with the clock while it plays. No media is read, so the
 * duration stays unknown (C.TIME_UNSET) and the player never reaches STATE_ENDED by itself.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    /** ExoPlayer's C.TIME_UNSET: the duration of media whose length is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private long positionMs;
    private long positionSetAt;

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
        setPosition(0);
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (this.mediaSource == mediaSource) {
                setState(STATE_READY);
            }
        });
    }

    public void seekTo(long positionMs) {
        setPosition(positionMs);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        this.playWhenReady = playWhenReady;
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
        volume = audioVolume;
    }

    public long getDuration() {
        return TIME_UNSET;
    }

    public long getCurrentPosition() {
        if (playWhenReady && playbackState == STATE_READY) {
            return positionMs + SystemClock.elapsedRealtime() - positionSetAt;
        }
        return positionMs;
    }

    public Timeline getCurrentTimeline() {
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
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
