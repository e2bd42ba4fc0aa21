package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.google.android.exoplayer2.SimpleExoPlayer;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.LeaderBoardManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Workout screen. It drives the leaderboard, heart-rate panel, stats layouts, local and streamed
 * music, and device selection. Per-equipment titles (bike, rower, treadmill) are set once each,
 * guarded by the mAlreadySet flags.
 */
public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {

    boolean readyToToggleHeartRate;
    FragmentWorkoutBinding mBinding;
    private Context mContext;
    private HeartRateMonitorCombined heartRateMonitor;

    private ArrayList<Audio> currentMusicList;

    private String currentSongPath = "";
    private int currentSongPosition = 0;

    private int askedStorageTimes = 0;
    private boolean doneCheckingStorage = false;
    private boolean storageGranted = false;

    private boolean readyToToggleLeaderBoard;
    private boolean mFriendsToggled;
    private boolean mHasMusicPermission;
    private boolean mHasBluetoothPermission;

    private boolean mHideVolume = false;

    private String mCurrentBoardType;

    private boolean mHRMConnected;

    private boolean mAnimationsInitialized;

    private int mCurrentPage;

    private boolean mIsRower;
    private boolean mIsConnectBike;
    private boolean mIsTreadmill;
    private boolean mIsSport;
    private boolean mAlreadySetTreadmill;
    private boolean mAlreadySetRower;
    private boolean mAlreadySetBike;

    private String mCadenceType;
    private String mDistanceType;
    private String mSpeedType;

    private BikeListAdapter bikeAdapter;

    private SimpleExoPlayer exoPlayer;
    private SimpleExoPlayer mediaNetExoPlayer;
    private MediaPlayer mediaPlayer;

    DecelerateInterpolator mDec;
    AccelerateDecelerateInterpolator mAccDec;
    AccelerateInterpolator mAcc;

    boolean mHrOpen;

    private void initializeOnClickListeners() {
        mBinding.LBHide.setOnClickListener(this);
        mBinding.leaderButton.setOnClickListener(this);
        mBinding.LBFriends.setOnClickListener(this);
        mBinding.LLHrZone.setOnClickListener(this);
        mBinding.LLVs.setOnClickListener(this);
        mBinding.LLEchelon.setOnClickListener(this);
        mBinding.hrBtn.setOnClickListener(this);
        mBinding.hrMonitorView.setOnClickListener(this);
        mBinding.statsButtonContainer.setOnClickListener(this);
        mBinding.timerButtonContainer.setOnClickListener(this);
        mBinding.nextSong.setOnClickListener(this);
        mBinding.previousSong.setOnClickListener(this);
        mBinding.musicBtn.setOnClickListener(this);
        mBinding.connButton.setOnClickListener(this);
        mBinding.cancelBtn.setOnClickListener(this);
        mBinding.playPause.setOnClickListener(this);
        mBinding.frameLayout.setOnClickListener(this);
        mBinding.include.back.setOnClickListener(this);
        mBinding.timerBtn.setOnClickListener(this);
        mBinding.timerPopup.setOnClickListener(this);
        mBinding.bigSliderCloseButton.setOnClickListener(this);
        mBinding.bigSliderResetLayout.setOnClickListener(this);

        mBinding.topIncludedSelf.setOnLongClickListener(scrollToMeClick());
        mBinding.bottomIncludedSelf.setOnLongClickListener(scrollToMeClick());

        mBinding.cadenceLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(0));
        mBinding.resistanceLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(1));
        mBinding.outputLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(2));

        // Crossfades the two players: the workout video (exoPlayer) is quieter as progress rises
        // and the streamed music (mediaNetExoPlayer) louder. With progress 80, the video gets (100
        // - 80) / 100 = 0.2 and the music 80 / 100 = 0.8. At 50 both get 0.5. Either player may be
        // null and is then skipped.
        mBinding.bigVolumeSliderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The float cast is applied before dividing, so this is float division. Integer
                // division would only ever give 0 or 1.
                if (exoPlayer != null)
                    exoPlayer.setVolume((float) (100 - progress)/100);

                if (mediaNetExoPlayer != null)
                    mediaNetExoPlayer.setVolume((float) progress/100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //do nothing
            }
        });
    }

    /**
     * Runs once while mAlreadySetRower is set. Metric is switched on in preferences after the
     * titles are set.
     */
    private void setupRowerValues() {
        if (!mAlreadySetRower) {
            mAlreadySetRower = true;

            mCadenceType = mContext.getString(R.string.workout_cadence_rower);
            if (PrefsInteractor.getRowerMeters(mContext)) {
                mDistanceType = "DISTANCE (m)";
                mSpeedType = "SPEED (mps)";
            } else {
                mDistanceType = mContext.getString(R.string.workout_distance_metric);
                mSpeedType = mContext.getString(R.string.workout_speed_metric);
            }
            mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
            mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
            mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
            mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
            mBinding.setIsRower(mIsRower);
            PrefsInteractor.setMetric(mContext, true);
        }

    }

    /**
     * Runs once until the flag is cleared. The treadmill and rower flags are cleared here so that
     * switching back to those types sets their titles up again.
     */
    private void setupBikeValues() {
        if (!mAlreadySetBike) {
            mAlreadySetBike = true;

            mCadenceType = mContext.getString(R.string.workout_cadence);
            mAlreadySetTreadmill = false;
            mAlreadySetRower = false;
            if (PrefsInteractor.getMetric(mContext)) {
                mDistanceType = mContext.getString(R.string.workout_distance_metric);
                mSpeedType = mContext.getString(R.string.workout_speed_metric);
            } else {
                mDistanceType = mContext.getString(R.string.workout_distance_imperial);
                mSpeedType = mContext.getString(R.string.workout_speed_imperial);
            }
            mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
            mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
            mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
            mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
            // If neither bike kind is set, this falls back to the connect bike.
            if (!mIsConnectBike && !mIsSport)
                mIsConnectBike = true;

            mBinding.setIsConnectBike(mIsConnectBike);
            mBinding.setIsSport(mIsSport);
        }
    }

    private void setupTreadmillValues() {
        if (!mAlreadySetTreadmill) {
            mAlreadySetTreadmill = true;

            mCadenceType = mContext.getString(R.string.workout_cadence_treadmill);
            if (PrefsInteractor.getMetric(mContext)) {
                mDistanceType = "DISTANCE (km)";
                mSpeedType = "SPEED (kph)";
            } else {
                mDistanceType = "DISTANCE (mi)";
                mSpeedType = "SPEED (mph)";
            }

            // The titles are posted to the UI thread, so callers may be on another thread. With no
            // attached activity nothing is posted, but mAlreadySetTreadmill stays true and later
            // calls skip the update.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
                        mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
                        mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
                        mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
                        mBinding.resistanceLayout.statBigTitle.setText(mContext.getString(R.string.workout_resistance_treadmill));
                        mBinding.resistanceLayoutBig.statAltBigTitle.setText(mContext.getString(R.string.workout_resistance_treadmill));

                        mBinding.setIsTreadmill(mIsTreadmill);
                    }
                });
            }
        }
    }

    /**
     * layoutType 0, 1 and 2 match the cadence, resistance and output layouts. Returning true
     * consumes the long press, so no ordinary click follows it.
     */
    private View.OnLongClickListener statLayoutListener(final int layoutType) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                defineStatLayoutPointers(layoutType);
                return true;
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leaderButton:
            case R.id.LB_hide:
                lbToggleClick();
                break;
            case R.id.LB_friends:
                lbFriendsClick();
                break;
            case R.id.LL_hr_zone:
            case R.id.LL_vs:
            case R.id.LL_echelon:
                lbMiscClicks(v.getId());
                break;
            case R.id.hrBtn:
            case R.id.hrMonitorView:
                heartToggleClick();
                break;
            case R.id.playPause:
                pausePlayClicks(R.id.playPause);
                break;
            case R.id.frameLayout:
                pausePlayClicks(R.id.workoutVideo);
                break;
            case R.id.stats_button_container:
                statsClick();
                break;
            case R.id.timer_button_container:
                timerToggleClick();
                break;
            case R.id.nextSong:
                changeSongClick("next");
                break;
            case R.id.previousSong:
                changeSongClick("previous");
                break;
            case R.id.musicBtn:
                musicBtnClick();
                break;
            // The workout is flagged as stopped by back, and the persistent workout is cleared
            // before the back press is passed on.
            case R.id.include:
                if (getActivity() != null) {
                    PrefsInteractor.setWorkoutStoppedByBack(mContext, true);
                    PrefsInteractor.setPersistentWorkout(mContext, null);
                    getActivity().onBackPressed();
                }
                break;
            case R.id.cancelBtn:
                cancelBikeClick();
                break;
            case R.id.timerBtn:
            case R.id.timerPopup:
                timerDetailsClick();
                break;
            case R.id.volume_slider_button:
                volumeSliderClick();
                break;
            case R.id.big_slider_close_button:
                mBinding.bigVolumeSliderView.setVisibility(View.GONE);
                break;
            case R.id.big_slider_reset_layout:
                // 50 is the middle of the crossfade, so both players end up at volume 0.5.
                mBinding.bigVolumeSliderSeekBar.setProgress(50);
                break;
            // Scanning and the device list are only shown when Bluetooth permission is held. A tap
            // without it does nothing.
            case R.id.connButton:
                if (mHasBluetoothPermission) {
                    EventBus.getDefault().post(new RefreshScanEvent(true));
                    mBinding.deviceSelectView.setVisibility(View.VISIBLE);
                    bikeAdapter.setStillScanning(true);

                    bikeAdapter.setPeripheralList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The page is reset to -1 before reloading, so the board starts again from the top for the new
     * friends filter.
     */
    private void lbFriendsClick() {
        mFriendsToggled = !mFriendsToggled;
        mCurrentPage = -1;
        LeaderBoardManager.getInstance().setFriends(mFriendsToggled);
        mBinding.LBFriendsBar.setBackgroundColor(ContextCompat.getColor(mContext, mFriendsToggled ? R.color.reds : R.color.darker_grey));
        updateLeaderboard(9);
    }

    /**
     * Exactly one of the three boards is active. Its bar turns red, the others turn grey, and the
     * manager gets true only for the chosen one. The page is reset as with the friends toggle.
     */
    private void lbMiscClicks(int caller) {

        switch (caller) {
            case R.id.LL_echelon:
                mCurrentBoardType = "echelon";
                break;
            case R.id.LL_hr_zone:
                mCurrentBoardType = "hr";
                break;
            case R.id.LL_vs:
                mCurrentBoardType = "vs";
                break;
        }
        mBinding.LBHRZoneBar.setBackgroundColor(caller == R.id.LL_hr_zone ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));
        mBinding.LBVSBar.setBackgroundColor(caller == R.id.LL_vs ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));
        mBinding.LBEchelonBar.setBackgroundColor(caller == R.id.LL_echelon ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));

        LeaderBoardManager.getInstance().setHrZone(caller == R.id.LL_hr_zone);
        LeaderBoardManager.getInstance().setVs(caller == R.id.LL_vs);
        LeaderBoardManager.getInstance().setEchelon(caller == R.id.LL_echelon);
        mCurrentPage = -1;
        updateLeaderboard(9);
    }

    /**
     * Steps through currentMusicList, wrapping at both ends. With a list of 5, "next" from
     * position 4 gives 5 % 5 = 0, and "previous" from 0 gives 4. Any value other than "next" is
     * treated as "previous". Does nothing unless music permission is held.
     */
    private void changeSongClick(String clickType) {
        if (mHasMusicPermission) {
            if (clickType.equals("next")) {
                currentSongPosition++;
                currentSongPosition = currentSongPosition % currentMusicList.size();
            } else {
                if (currentSongPosition > 0)
                    currentSongPosition--;
                else
                    currentSongPosition = currentMusicList.size() - 1;
            }
            currentSongPath = currentMusicList.get(currentSongPosition).getPath();

            // MusicManager is kept in step with the new position and path, so it holds the same
            // song this fragment just picked.
            MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
            MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);

            // The old player is stopped and dropped before a new one is built, so two songs never
            // play at once.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }

            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(currentSongPath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer.start();
            mBinding.playPause.setBackgroundResource(R.drawable.pause_button);
            // The play button shows the pause icon because playback has just started.
            checkIfSongComplete();
        }
    }

    /**
     * readyToToggleLeaderBoard blocks taps while an animation runs. It is set true again only in
     * the animation's end callback. A translationX of 0 means the board is fully on screen.
     */
    private void lbToggleClick(){

        if (readyToToggleLeaderBoard) {
            readyToToggleLeaderBoard = false;
            //animateBYxy leaderboard off to the left
            if (mBinding.leaderBoardLL.getTranslationX() == 0) {
                animateBYxy(mBinding.leaderBoardLL, 700, (float) -mBinding.leaderBoard.getWidth(), 0f, mAccDec, () -> {
                    readyToToggleLeaderBoard = true;
                    mBinding.leaderButton.setVisibility(View.VISIBLE);
                });
            } else { //animateBYxy leaderboard on to the right
                animateBYxy(mBinding.leaderBoardLL, 700, (float) mBinding.leaderBoard.getWidth(), 0f, mAccDec, () -> {
                    readyToToggleLeaderBoard = true;
                    mBinding.leaderButton.setVisibility(View.INVISIBLE);
                });
            }
        }
    }

    /**
     * Without music permission this asks for storage access under request code 1359. The answer
     * comes back through onRequestPermissionsResult.
     */
    private void musicBtnClick() {
        if (mHasMusicPermission) {
            // Animations are marked uninitialized before leaving, so they are set up again when
            // the user comes back.
            mAnimationsInitialized = false;
            PrefsInteractor.setStoppedByMusic(mContext, true);
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            // Navigation only happens while the current destination is still this fragment. A
            // second tap after navigation has begun then does nothing, rather than asking for an
            // action this destination no longer owns.
            if (navController.getCurrentDestination() != null) {
                if (navController.getCurrentDestination().getId() == R.id.workoutFragment) {
                    navController.navigate(WorkoutFragmentDirections.workoutToMusicChoose());
                }
            }
        } else
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1359);
    }

    /**
     * Only a granted WRITE_EXTERNAL_STORAGE marks storage as granted. A READ grant alone does not.
     * askedStorageTimes moves 0 -> 1 -> 2, and each denial while the system still allows a
     * rationale shows a stronger dialog. After the second dialog no more are shown from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    String grantedPermission = permissions[i];

                    switch (grantedPermission) {
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            storageGranted = true;
                            doneCheckingStorage = true;
                            break;
                    }
                }
            }
        }

        if (!storageGranted && askedStorageTimes == 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Storage Permission", "Our app uses your phone's storage to select music for freestyle workouts  and change profile pictures. Images, music, and other sensitive data is not accessed unless you choose to do so.", getString(R.string.fit_quest_okay),
                        false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                askedStorageTimes = 1;


            } else {
                // The system will not show a rationale, so further asking stops and checking is
                // treated as finished while storage is still not granted.
                doneCheckingStorage = true;
            }
        } else if (!storageGranted && askedStorageTimes == 1) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Storage", "Without this permission you will be unable to select your freestyle music or change your profile picture.", getString(R.string.fit_quest_okay),
                        false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                askedStorageTimes = 2;
            } else {
                doneCheckingStorage = true;
            }
        }

        // Once the grant arrives, the music button action runs again. With mHasMusicPermission now
        // true, it navigates instead of asking again.
        if (doneCheckingStorage && storageGranted) {
            mHasMusicPermission = true;
            musicBtnClick();
        }
    }

    /**
     * Same gating as the leaderboard: readyToToggleHeartRate is cleared here and restored when the
     * slide ends. Taps are ignored without Bluetooth permission. A translationX of 0 means the
     * panel is open.
     */
    private void heartToggleClick(){
        if (readyToToggleHeartRate && mHasBluetoothPermission) {
            readyToToggleHeartRate = false;
            int mDuration = 700;

            if (mBinding.LLHeartRate.getTranslationX() == 0) {
                //the panel is showing, so slide it away and bring the button back.
                //hide the button instantly before fading it in
                animateAlpha(mBinding.hrBtn, 0, 0f, mAcc, null);
                mBinding.hrBtn.setVisibility(View.VISIBLE);
                animateBYxy(mBinding.LLHeartRate, mDuration, (float) mBinding.hrMonitorView.getWidth(), 0f, mAccDec, () -> readyToToggleHeartRate = true);
                //animateAlpha to visible
                animateAlpha(mBinding.hrBtn, mDuration, 1f, mDec, null);
                mHrOpen = false;
            } else {
                //the panel is hidden, so refresh the monitor and slide the panel in.
                if (!mHRMConnected) {
                    if (heartRateMonitor != null) {
                        heartRateMonitor.hrmRefresh();
                    } else {
                        heartRateMonitor = new HeartRateMonitorCombined(mContext, this);
                    }
                }
                animateBYxy(mBinding.LLHeartRate, mDuration, -(float) mBinding.hrMonitorView.getWidth(), 0f, mAccDec, () -> readyToToggleHeartRate = true);
                //animateAlpha Out
                animateAlpha(mBinding.hrBtn, mDuration, 0f, mAcc, null);
                mHrOpen = true;
            }
        }
    }

    /**
     * While mHideVolume is set, the slider cannot be opened or closed from here.
     */
    private void volumeSliderClick() {
        if (!mHideVolume) {
            if (mBinding.bigVolumeSliderView.getVisibility() == View.GONE)
                mBinding.bigVolumeSliderView.setVisibility(View.VISIBLE);
            else
                mBinding.bigVolumeSliderView.setVisibility(View.GONE);
        }
    }
}
