/*
 * Plays one workout's video as an HLS stream in landscape and hides the bottom navigation while
 * the fragment is started. The workout comes from the navigation arguments.
 * initializeVideoExoPlayer builds an ExoPlayer with a size-capped track selector, attaches Mux
 * statistics through initializeMux, and starts playback from the beginning. onStop releases both
 * the player and the Mux wrapper and nulls them, and onResume rebuilds them when the player is
 * null, so returning after a stop restarts the stream from the start. The title and back button
 * slide up and down by the title's height as the player controls appear and hide.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentVideoPlayerBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;

public class VideoPlayerFragment extends Fragment implements PlayerControlView.VisibilityListener {

    private FragmentVideoPlayerBinding mBinding;
    private MultiWorkoutObject mWorkoutItem;
    private Context mContext;

    /**
     * Both Mux data objects are created once per fragment and filled again on each initializeMux
     * call, so a rebuilt player reuses them.
     */
    private CustomerPlayerData customerPlayerData = new CustomerPlayerData();
    private CustomerVideoData customerVideoData = new CustomerVideoData();
    /**
     * Mux wrapper around exoPlayer; it is created right after exoPlayer and released together with
     * it in onStop.
     */
    private MuxStatsExoPlayer mMuxExoPlayer;
    private DefaultTrackSelector defaultTrackSelector;
    /**
     * Null before the first initializeVideoExoPlayer and after onStop; onResume uses that null to
     * decide whether to rebuild.
     */
    private SimpleExoPlayer exoPlayer;

    private boolean mReady = true;
    private long mSeekPosition = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Landscape is requested here and again in onStart, and onStop switches back to portrait.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // When the fragment is recreated, the saved position and ready flag are read back under
        // the keys "video_position" and "player_ready".
        if(savedInstanceState != null) {
            mSeekPosition = savedInstanceState.getLong("video_position");
            mReady = savedInstanceState.getBoolean("player_ready");
        }

        adjustSizes();
        mBinding.videoPlayer.setControllerVisibilityListener(this);

        // fromBundle throws if the "workoutItem" argument is missing or null, so a workout must
        // always be passed when navigating here.
        mWorkoutItem = VideoPlayerFragmentArgs.fromBundle(getArguments()).getWorkoutItem();

        mBinding.videoPlayer.setOnClickListener(mainLayoutToggleOnClickListener);
        mBinding.txtVideoTitle.setText(mWorkoutItem.getName());

        // The first player is built here, before onStart and onResume; onResume then finds
        // exoPlayer set and skips its own build.
        initializeVideoExoPlayer(Uri.parse(mWorkoutItem.getVUrl()));

        mBinding.include.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

    }

    /**
     * Same sizing as the settings header, but with a title height for 50; the casts need a
     * ConstraintLayout parent for the title and a LinearLayout parent for the back image.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mBinding.txtVideoTitle.getLayoutParams();
        titleParams.height = DimensionManager.getInstance().getDPMultiple(50, true);
        titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.txtVideoTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams backImageParams = (LinearLayout.LayoutParams) mBinding.include.backImage.getLayoutParams();
        backImageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        backImageParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.include.backImage.setLayoutParams(backImageParams);

        float sp = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.include.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        mBinding.txtVideoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // These views are looked up on the activity, so its layout must contain
            // bottom_nav_border and bottom_navigation, or setVisibility throws a
            // NullPointerException.
            getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.GONE);
            getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
        }
        // Mux is released only inside this branch, so it shares the player's lifetime; the player
        // is stopped before release, and both fields are nulled so onResume rebuilds them.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
            if (mMuxExoPlayer != null) {
                mMuxExoPlayer.release();
                mMuxExoPlayer = null;
            }
        }

    }

    /**
     * Fills the Mux player and video data and wraps exoPlayer. It needs exoPlayer already set and
     * an attached activity, because getActivity() is used here without a check. The viewer and
     * sub-property ids are both the signed-in user's email followed by their id.
     */
    private void initializeMux(){
        customerPlayerData.setEnvironmentKey("YOUR_MUX_ENVIRONMENT_KEY");
        //Set Video Title on mux dashboard
        customerVideoData.setVideoTitle(mWorkoutItem.getName());
        customerPlayerData.setSubPropertyId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());
        customerPlayerData.setViewerUserId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());

        //Pass mux exo player instance
        mMuxExoPlayer = new MuxStatsExoPlayer(getContext(),exoPlayer,"video-only-player",
                customerPlayerData,customerVideoData);

        //Pass screen size of device
        Point point = new Point();
        // The default display's size in pixels is handed to Mux as the screen size.
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        mMuxExoPlayer.setScreenSize(point.x,point.y);

        //Attach mux stats to exoplayer instance
        mMuxExoPlayer.setPlayerView(mBinding.videoPlayer.getVideoSurfaceView());
    }

    /**
     * Does nothing when the fragment is detached, so exoPlayer stays null and onResume will try
     * again.
     */
    private void initializeVideoExoPlayer(Uri url) {
        if (getActivity() == null || getContext() == null)
            return;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // By default the largest allowed video is the display size in pixels.
        int minWidth = size.x;
        int minHeight = size.y;
        String deviceName = Build.MODEL;
        String deviceHardware = Build.HARDWARE;

        // The first four characters of the model name are compared, ignoring case, with each
        // listed name; a match replaces the cap with 854 by 480 and stops the loop. A model of
        // four characters or fewer gives an empty prefix, which matches no listed name.
        String deviceModel = deviceName.length() > 4 ? deviceName.substring(0, 4) : "";
        ArrayList<String> allowedDevices = new ArrayList<>();
        allowedDevices.add("ECHTABLET");
        allowedDevices.add("k960");
        allowedDevices.add("LG-V520");
        allowedDevices.add("Lenovo TB-X605F");
        allowedDevices.add("Lenovo TB-X304L");
        allowedDevices.add("Lenovo TB-X304N");
        allowedDevices.add("TB-X304N");
        allowedDevices.add("Lenovo TB-X304X");

        for(String name : allowedDevices) {
            if(deviceModel.equalsIgnoreCase(name)) {
                minWidth = 854;
                minHeight = 480;
                break;
            }
        }

        // Adaptive selection picks among tracks no larger than the maximum size set next, so the
        // cap limits the resolutions the player will switch to.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters().buildUpon()
                .setMaxVideoSize(minWidth, minHeight).build();
        defaultTrackSelector.setParameters(parameters);
        // The player must exist before setPlayer and initializeMux, which both take it.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), defaultTrackSelector);
        mBinding.videoPlayer.setPlayer(exoPlayer);

        initializeMux();

        // The extractor flag lets transport stream frames that are not IDR frames serve as
        // keyframes, and chunkless preparation lets the player prepare from playlist data without
        // loading a media chunk first.
        DefaultHlsExtractorFactory hlsExtractorFactory = new DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Echelon Fit"));
        MediaSource hlsMediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory).setExtractorFactory(hlsExtractorFactory).setAllowChunklessPreparation(true).createMediaSource(url);
        exoPlayer.prepare(hlsMediaSource);
        // Playback always starts at position zero and begins as soon as enough data is buffered.
        exoPlayer.seekTo(0);
        exoPlayer.setPlayWhenReady(true);
    }


    /**
     * Toggles the header: when the title sits at minus its height, it slides the title and back
     * button down by that height over 300 ms, and otherwise up. Example: a 120 px title at -120
     * moves to 0.
     */
    private View.OnClickListener mainLayoutToggleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(getContext(), "test", Toast.LENGTH_SHORT).show();
            if (mBinding.txtVideoTitle.getTranslationY() == -mBinding.txtVideoTitle.getHeight()) {
                animateBYxy(mBinding.txtVideoTitle, 300, (float) mBinding.txtVideoTitle.getHeight());
                animateBYxy(mBinding.include.back, 300, (float) mBinding.txtVideoTitle.getHeight());
            } else {
                animateBYxy(mBinding.txtVideoTitle, 300, -(float) mBinding.txtVideoTitle.getHeight());
                animateBYxy(mBinding.include.back, 300, -(float) mBinding.txtVideoTitle.getHeight());
            }
        }
    };

    /**
     * Control visibility drives the same slide: VISIBLE moves both views down by the title's
     * height, and any other state moves them up. Because each move is relative, alternating show
     * and hide events return the views to where they began.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        if (visibility == PlayerControlView.VISIBLE) {
            animateBYxy(mBinding.txtVideoTitle, 300, (float) mBinding.txtVideoTitle.getHeight());
            animateBYxy(mBinding.include.back, 300, (float) mBinding.txtVideoTitle.getHeight());
        } else {
            animateBYxy(mBinding.txtVideoTitle, 300, -(float) mBinding.txtVideoTitle.getHeight());
            animateBYxy(mBinding.include.back, 300, -(float) mBinding.txtVideoTitle.getHeight());
        }
    }

    /**
     * Rebuilds the player after onStop released it; on the first resume exoPlayer is already set
     * and nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (exoPlayer == null)
            initializeVideoExoPlayer(Uri.parse(mWorkoutItem.getVUrl()));
    }

    /**
     * Animates the view's Y translation by move pixels relative to its current value, over anim
     * milliseconds; a null argument would fail on unboxing.
     */
    private void animateBYxy(View v, Integer anim, Float move) {
        ViewPropertyAnimator animator = v.animate();
        animator.setDuration(anim);
        animator.translationYBy(move).start();
    }

    /**
     * Reapplies the header sizes for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }
}
