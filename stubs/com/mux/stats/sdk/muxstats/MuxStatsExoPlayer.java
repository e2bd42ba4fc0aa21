/*
 * Mux stats stand-in (the Mux SDK is not served): the analytics monitor attached to an ExoPlayer.
 * It records the player, names, data, screen size and view it is given and, like the SDK, makes
 * the device's description and its network request available through MuxStatsEnvironment; it
 * sends no playback data.
 */
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStatsExoPlayer {

    private SimpleExoPlayer player;
    private final String playerName;
    private final CustomerPlayerData customerPlayerData;
    private final CustomerVideoData customerVideoData;
    private int screenWidth;
    private int screenHeight;
    private View playerView;

    public MuxStatsExoPlayer(Context ctx, SimpleExoPlayer player, String playerName,
            CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        // Here ctx is not used and nothing is attached to the player, whereas the Mux SDK's
        // monitor listens to the player's events to track playback.
        this.player = player;
        this.playerName = playerName;
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
        MuxStatsEnvironment.setDeviceInfo(new DeviceInfo());
        MuxStatsEnvironment.setNetworkRequest(new MuxNetworkRequest());
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    public void release() {
        player = null;
        playerView = null;
    }
}
