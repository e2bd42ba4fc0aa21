/*
 * ExoPlayer stand-in (2.9/2.10 API, not served at a matching version): the player view, a
 * FrameLayout holding the player it is given and a plain view standing for the video surface.
 * Nothing is rendered and no controls are shown.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final View surfaceView;
    private Player player;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new View(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        // The player is only kept, whereas ExoPlayer's view also hands the player its video
        // surface and listens to it.
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        // The listener is kept but never called here, whereas ExoPlayer's view calls it as its
        // controls appear and hide.
        controllerVisibilityListener = listener;
    }
}
