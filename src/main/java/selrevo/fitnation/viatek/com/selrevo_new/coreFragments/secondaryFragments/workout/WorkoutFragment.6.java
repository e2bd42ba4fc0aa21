package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.MediaNetTrack;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.BikeStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InitializedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StartWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener,
        RatingDialog.RatingCallback,
        LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener,
        YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {

    private Handler mainThread;
    private int mCount;
    private boolean classStarted;
    private boolean rideEnded;
    private boolean isRun;
    private boolean startRide;
    private Date mWorkoutStartDate;

    //workout stats
    private int resis;
    private double cadence;
    private int maxres;
    private double wattsv;
    private double myCalories;
    private double cad;
    private double maxcad;
    private double currentWatts;
    private double maxw;
    private int resistance;
    private int currentResistance;
    private boolean mIsFromResume;
    private double mSavedCalories;
    private double mSavedDistance;
    private double distance;
    private boolean mHasBluetoothPermission;

    private TextView mSpeedValueView;
    private TextView mCaloriesValueView;
    private TextView mCadenceValueView;
    private TextView mCadAvgView;
    private TextView mCadMaxView;
    private TextView mRAvgView;
    private TextView mRMaxView;
    private TextView mOpAvgView;
    private TextView mOpMaxView;
    private TextView mDistanceValueView;
    private TextView mOutputValueView;
    private TextView mTotalOutputValueView;
    private TextView mResistanceValueView;

    private int output;

    private Context mContext;
    private boolean mIsLive;
    private boolean mIsTreadmill;
    private boolean mIsRower;
    private int mShouldStretchInitial;
    private MultiWorkoutObject mWorkoutItem;

    private int mDuration;
    private Long mTimeRemaining;
    private boolean mCanUpdateLiveStats = false;
    private boolean mWorkoutStarted = false;
    private boolean mEndStatsLocked = false;
    private boolean mIsFreestyle;

    //MEDIA-NET STREAM
    private long mediaNetStartupSeekTime;
    private SimpleExoPlayer mediaNetExoPlayer;
    private DataSource.Factory mediaNetDataSourceFactory;
    private List<MediaNetTrack> mMediaNetPlaylist = new ArrayList<>();
    private int mCurrentMediaNetIndex;
    private CountDownTimer mMusicTimer;
    private boolean mListenForTrackEnd;
    private String mCurrentMediaNetUrl;

    private Player.EventListener medianetEventListener = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        }
    };

    private boolean mCompletionShown;

    FragmentWorkoutBinding mBinding;

    //EXOPLAYER
    private DefaultTrackSelector defaultTrackSelector;
    private SimpleExoPlayer exoPlayer;

    private boolean mHideVolume = false;

    private void initializeExoPlayer(long startPosition) {

        //set max video size based on tablet capabilities and devices
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int tabletMaxWidth = size.x;
        int tabletMaxHeight = size.y;
        // Only the first four characters of the model are kept, so only a list entry of exactly
        // four characters can match; a model of four characters or fewer gives an empty string
        // that matches nothing.
        String model3 = Build.MODEL.length() > 4 ? Build.MODEL.substring(0, 4) : "";
        ArrayList<String> tablets = new ArrayList<>();
        tablets.add("ECHTABLET");
        tablets.add("k960");
        tablets.add("LG-V520");
        tablets.add("Lenovo TB-X605F");
        tablets.add("Lenovo TB-X304L");
        tablets.add("Lenovo TB-X304N");
        tablets.add("TB-X304N");
        tablets.add("Lenovo TB-X304X");

        for (String tabletIdentifier : tablets) {
            if (model3.equalsIgnoreCase(tabletIdentifier)) {
                //low res
                tabletMaxWidth = 854;
                tabletMaxHeight = 480;
                break;
            }

        }

        // 2. Create the player
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        defaultTrackSelector.setParameters(
                defaultTrackSelector.getParameters().buildUpon().setMaxVideoSize(tabletMaxWidth, tabletMaxHeight).build()
        );

        exoPlayer = ExoPlayerFactory.newSimpleInstance(mContext,   defaultTrackSelector);

        mBinding.workoutVideo.setPlayer(exoPlayer);

        initializeMux();

        Uri uri;
        if (mIsLive) {
            uri = Uri.parse(mWorkoutItem.getLivestream().getUrl());
        } else {
            uri = Uri.parse(mWorkoutItem.getVUrl());
        }

        //initialize extractor
        HlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory(
                DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);

        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Acme Cycle"));
        MediaSource videoSource =
                new HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(extractorFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(uri);

        // Prepare the player with the source.
        exoPlayer.prepare(videoSource);

        // A start position of 0 means playback starts from the beginning, so no seek is done.
        if(startPosition != 0) {
            exoPlayer.seekTo(startPosition);
        }

        exoPlayer.setPlayWhenReady(true);

        //add event listener
        exoPlayer.addListener(exoPlayerEventListener);


        exoPlayer.setVolume(1.0f);


        // Freestyle workouts never load a music playlist, so the separate volume control is
        // hidden.
        if (!mIsFreestyle) {
            startMediaNet();
        } else {
            mHideVolume = true;
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        }

    }



    private void startMediaNet() {
        // A playlist id of -1 means the workout has no music playlist.
        if (mWorkoutItem.getPlaylistId() != -1) {
            presenter.getMedianetPlaylist(String.valueOf(mWorkoutItem.getPlaylistId()), 291);
        } else {
            mHideVolume = true;
            Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        }
    }

    private void getInitialMediaNetTrack() {
        long currentPlaylistTime = 0;
        mediaNetStartupSeekTime = 0;

        if (mIsLive) {
            //takes workout start date and time vs current date and time and figures out how far into the playlist we are
            Date now = Calendar.getInstance().getTime();
            currentPlaylistTime = now.getTime();
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(mWorkoutStartDate);
            // Shifting the start back two minutes makes the elapsed time count from the start of
            // the pre-class buffer, e.g. ten minutes after the listed start gives twelve minutes.
            startTime.add(Calendar.MINUTE, -2);//account for the 2 min buffer before the class actually starts
            currentPlaylistTime -= startTime.getTime().getTime();

        } else if (mIsFromResume) {
            // On resume the playlist position is the workout time already used, duration minus
            // remaining; mTimeRemaining is a Long and is unboxed here, so it must not be null.
            currentPlaylistTime = mDuration - mTimeRemaining;
        }

        if (currentPlaylistTime > 0) {
            // Advances through the looping playlist until the elapsed time falls inside one track;
            // the cap of 1000 steps stops the loop when no track has a parsable "m:ss" duration,
            // since currentPlaylistTime then never shrinks.
            for (int i = 0; currentPlaylistTime > 0  && i < 1000; i++) {
                // The index wraps with modulo, so an elapsed time longer than the whole playlist
                // continues from its start; an empty playlist makes this a division by zero.
                MediaNetTrack currentTrack = mMediaNetPlaylist.get(i % mMediaNetPlaylist.size());
                String[] trackDuration = currentTrack.getDuration().split(":");

                if (trackDuration.length == 2) {
                    // Duration "m:ss" to milliseconds, e.g. "3:25" gives 3*60000 + 25*1000 =
                    // 205000. Entries that do not split into exactly two parts are skipped without
                    // using up any time.
                    long trackLength = (Integer.parseInt(trackDuration[0]) * 60000) + (Integer.parseInt(trackDuration[1]) * 1000);
                    if (trackLength >= currentPlaylistTime) {
                        // With 3000 ms or less left in the matched track, the next track starts
                        // from zero instead; for example 205000 - 203000 = 2000, so i moves on
                        // one.
                        if (trackLength - currentPlaylistTime <= 3000) {
                            i++; //if there is less than 3 seconds left in this track, go to the next one and start at beginning
                            mediaNetStartupSeekTime = 0;
                        } else {
                            // Whatever is left of the elapsed time is the offset into the matched
                            // track, used by playNextTrackWhenReady as its seek position.
                            mediaNetStartupSeekTime = currentPlaylistTime;
                        }
                        mCurrentMediaNetIndex = i % mMediaNetPlaylist.size();
                        break;
                    } else {
                        currentPlaylistTime -= trackLength;
                    }
                }
            }
        }

        // If the loop never broke, mCurrentMediaNetIndex keeps its previous value, and the modulo
        // keeps it within the playlist.
        getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());

    }

    private void getMediaNetTrack(int index) {
        // An empty or missing playlist, or an index out of range, hides the separate music volume
        // control instead of asking for a stream.
        if (mMediaNetPlaylist == null || mMediaNetPlaylist.isEmpty() || index < 0 || index >= mMediaNetPlaylist.size()) {
            mHideVolume = true;
            Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        } else {
            JSONObject trackStreamInfo = new JSONObject();
            try {
                trackStreamInfo.put("userId", EchelonUserInteractor.getInstance().getUser().getSqlId());
                trackStreamInfo.put("trackId", mMediaNetPlaylist.get(index).getTrackid());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply to this request is expected to set mCurrentMediaNetUrl, which
            // playNextTrackWhenReady then reads.
            presenter.postGetMedianetStream(trackStreamInfo.toString(), 292);
        }

    }

    private void playNextTrackWhenReady() {

        // A single music player is built lazily and reused for every track; it starts muted, so
        // until something raises its volume it plays silently next to the video.
        if (mediaNetExoPlayer == null) {
            mediaNetExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext);
            mediaNetExoPlayer.addListener(medianetEventListener);
            mediaNetExoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // When a track ends on its own, the next prepare starts from the beginning
                    // rather than at the startup offset.
                    if (playbackState == Player.STATE_ENDED) {
                        mediaNetStartupSeekTime = 0;
                        playNextTrackWhenReady();
                    }
                    if (playbackState == Player.STATE_READY) {
                        mListenForTrackEnd = true;
                    }
                }
            });
            mediaNetExoPlayer.setVolume(0);
        }

        if (mediaNetDataSourceFactory == null) {
            mediaNetDataSourceFactory =
                    new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Acme Cycle"));
        }

        MediaSource audioSource =
                new HlsMediaSource.Factory(mediaNetDataSourceFactory).createMediaSource(Uri.parse(mCurrentMediaNetUrl));

        mediaNetExoPlayer.prepare(audioSource);
        // Seeking before playback begins lets the first track pick up part-way through, matching
        // where the class is; later tracks use 0.
        mediaNetExoPlayer.seekTo(mediaNetStartupSeekTime);
        mediaNetExoPlayer.setPlayWhenReady(true);

        checkToReadyNextStream();

    }



    private void checkToReadyNextStream() {
        // The 1.5 s delay gives the newly prepared stream time to report its duration before the
        // timer starts comparing positions.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListenForTrackEnd = true;
                if (mMusicTimer != null) {
                    mMusicTimer.cancel();
                    mMusicTimer = null;
                }

                // A three-hour timer ticking every second; any earlier timer is cancelled first so
                // that only one ever polls the player.
                mMusicTimer = new CountDownTimer(10800000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!mListenForTrackEnd) {
                            return;
                        } else {
                            // When fewer than 10 s remain, the next track's stream is requested in
                            // advance. Resetting mListenForTrackEnd first makes sure each track
                            // triggers only one request until it is reset again.
                            if (Math.abs(mediaNetExoPlayer.getDuration()) - mediaNetExoPlayer.getCurrentPosition() < 10000) {
                                if (mListenForTrackEnd) {
                                    mListenForTrackEnd = false;
                                    // The index keeps growing and is wrapped only by the modulo,
                                    // so the playlist repeats.
                                    mCurrentMediaNetIndex++;
                                    mediaNetStartupSeekTime = 0;
                                    getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());
                                }
                            }
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }, 1500);
    }

    void displayCurrentTrack(MediaNetTrack currentTrack) {
        ConstraintLayout notification = mBinding.nowPlayingNotification;

        ImageView albumcover = mBinding.albumCoverView;
        albumcover.setClipToOutline(true);
        Glide.with(mContext).load(currentTrack.getAlbumCoverArt()).skipMemoryCache(true).into(albumcover);
        mBinding.songName.setText(currentTrack.getTrackName());
        mBinding.artistName.setText("By: " + currentTrack.getArtistName());

        // Alpha is set to 0 immediately before the view is shown, so the 1 s fade-in starts from
        // invisible; six seconds later it fades out over 1 s and is then removed from the layout.
        animateAlpha(notification, 0, 0f, new LinearInterpolator(), null);

        notification.setVisibility(View.VISIBLE);
        animateAlpha(notification, 1000, 1.0f, new LinearInterpolator(), null);

        notification.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateAlpha(notification, 1000, 0f, new LinearInterpolator(), new Runnable() {
                    @Override
                    public void run() {
                        notification.setVisibility(View.GONE);
                    }
                });
            }
        }, 6000);
    }


    @Subscribe
    public void onConnectionStatusEvent(ConnectionStatusEvent ev) {
        manageConnectionResponse(ev.connectionStatus, ev.connectionType);
    }

    @Subscribe
    public void onInitializedEvent(InitializedEvent ev) {
        // The workout start is posted only once per connection, and only when Bluetooth permission
        // is held; losing initialization clears the flag so that the next initialization starts it
        // again.
        if(ev.initialized && !mWorkoutStarted && mHasBluetoothPermission) {
            EventBus.getDefault().post(new StartWorkoutEvent(true));
        }
        if(!ev.initialized) {
            mWorkoutStarted = false;
        }
    }

    private void manageConnectionResponse(final int status, final int type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status 1 is connected and 0 is disconnected; type 1 is a rower and type 2 a
                    // treadmill, and any other type is handled as a bike with the regular timer.
                    if(status == 1) { //connected
                        mBinding.deviceSelectView.setVisibility(View.GONE);
                        mIsRower = type == 1;
                        mIsTreadmill = type == 2;
                        if(!mIsRower && !mIsTreadmill) {
                            mBinding.statsTimerLayout.setOnLongClickListener(null);
                            mBinding.regularTimerLayout.setVisibility(View.VISIBLE);
                        }
                        toggleConnToggle("connected");
                        // A value of 2 is kept as it is; any other value is reset to 0.
                        mShouldStretchInitial = mShouldStretchInitial == 2 ? 2 : 0;

                        showStats();
                        if (CorePresenter.getConnectionInitialized() && !mWorkoutStarted) {
                            if(mHasBluetoothPermission) {
                                EventBus.getDefault().post(new StartWorkoutEvent(true));
                            }
                        }

                    } else if (status == 0){ //disconnected
                        // Totals are kept across a disconnect, and the resume flag makes the music
                        // position be worked out from the remaining time.
                        mIsFromResume = true;
                        mSavedCalories = myCalories;
                        mSavedDistance = distance;
                        currentWatts = 0;
                        toggleConnToggle("disconnected");

                    }
                }
            });
        }
    }

    private void resetWorkoutStats() {
        mCount = 0;
        cad = 0;
        wattsv = 0;
        resis = 1;
    }

    @Subscribe
    public void onBikeStatsEvent(BikeStatsEvent ev) {
        // Stats are ignored before a live class allows updates, and once the completion screen is
        // shown or the end stats are locked.
        if((mIsLive && !mCanUpdateLiveStats) || mCompletionShown || mEndStatsLocked) {
            return;
        }
        if(!mWorkoutStarted) {
            mWorkoutStarted = true;
        }

        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.DOWN);
        DecimalFormat df1 = new DecimalFormat("0.0");

        currentWatts = ev.currentWatts;
        mCount = ev.count;

        // Totals change only while the ride and class are both running; current watts and the
        // sample count still update.
        if (startRide && classStarted && isRun && !mCompletionShown && !mEndStatsLocked) {
            wattsv = ev.wattsv;
            maxw = ev.maxw;
            cad = ev.cad;
            maxcad = ev.maxcad;
            myCalories = ev.myCalories;
            resis = ev.resis;
            currentResistance = ev.currentResistance;
            resistance = ev.resistance;
            maxres = ev.maxres;
            cadence = ev.cadence;
            output = ev.output;
            distance = ev.distance;
        }
        if(!rideEnded) {
            mainThread.post(() -> {
                    setupBikeValues();

                // Averages divide running totals by the sample count, with the count held at a
                // minimum of 1 so that a zero count does not divide by zero.
                mRAvgView.setText(String.format(Locale.getDefault(), "%d", resis / Math.max(mCount, 1)));
                mResistanceValueView.setText(String.format(Locale.getDefault(), "%d", currentResistance));
                mRMaxView.setText(String.format(Locale.getDefault(), "%d", maxres));

                mOutputValueView.setText(df.format(currentWatts));
                mOpAvgView.setText(df.format(wattsv / Math.max(mCount, 1)));
                mOpMaxView.setText(df.format(maxw));

                // Total output is shown in thousands, truncated, e.g. 45800 gives 45.
                mTotalOutputValueView.setText(String.format(Integer.toString((int)(wattsv/1000)), Locale.US));

                // Rounding switches to half-up here, so the output values above are truncated
                // while the cadence average below is rounded.
                df.setRoundingMode(RoundingMode.HALF_UP);
                mCadenceValueView.setText(String.format(Integer.toString(ev.rpm), Locale.US));
                mCadMaxView.setText(String.format(Integer.toString((int)maxcad), Locale.US));
                mCadAvgView.setText(df.format(cad / Math.max(mCount, 1)));

                mCaloriesValueView.setText(String.valueOf((int)myCalories));

                if(PrefsInteractor.getMetric(mContext)) {
                    mDistanceValueView.setText(df1.format(distance));
                    mSpeedValueView.setText(df1.format((ev.speed)));
                } else {
                    // Distance and speed arrive in metric units; dividing by 1.609 converts them
                    // to miles, e.g. 16.09 becomes 10.0.
                    mDistanceValueView.setText(df1.format(distance/1.609));
                    mSpeedValueView.setText(df1.format((ev.speed/1.609)));
                }
            });
        }

    }

}
