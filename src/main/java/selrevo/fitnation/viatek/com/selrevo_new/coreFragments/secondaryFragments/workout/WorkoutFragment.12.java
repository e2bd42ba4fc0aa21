package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.IOException;
import java.util.ArrayList;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter>
    implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {
  FragmentWorkoutBinding mBinding;

  private boolean mSidePanelUp;
  boolean readyToToggleTimeDetails, readyToToggleHeartRate;
  private boolean readyToToggleMusic, readyToToggleVolume;
  private boolean mConnButtonAnimating;

  AccelerateDecelerateInterpolator mAccDec;

  private Context mContext;
  private int mMainContainerHeight;
  private int mShouldStretchInitial;
  private MultiWorkoutObject mWorkoutItem;
  private CountDownTimer mClassTime;
  private boolean mDisconnectOpen;
  private int mConnButtonHeight;
  private MediaPlayer mediaPlayer;
  private boolean mHasMusicPermission;
  private ArrayList<Audio> currentMusicList;

  private SimpleExoPlayer exoPlayer;
  private MuxStatsExoPlayer mMuxExoPlayer;

  private Handler mainThread;
  private boolean bHasUserRated;
  private boolean mIsLive;
  private String currentSongPath = "";
  private int currentSongPosition = 0;
  private int currentPositionInSong = 0;
  private String mMusicType = "";
  private String mMusicSearchValue = "";
  Handler mAnimationHandler = new Handler();
  /**
   * MARK:  Music Methods
   */
  private void playNextSong() {
    // Without music permission nothing plays and the saved position stays unchanged.
    // currentSongPosition must be a valid index into currentMusicList.
    if (mHasMusicPermission) {
      this.currentSongPath = this.currentMusicList.get(currentSongPosition).getPath();
      this.currentPositionInSong = 0;
      // The shared MusicManager is given the new song, with the position inside it reset to 0,
      // before playback starts, so other screens resume from the same point.
      MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
      MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);
      MusicManager.getInstance(mContext).setCurrentPositionInSong(currentPositionInSong);
      // A new MediaPlayer replaces the field every time without releasing the previous one.
      mediaPlayer = new MediaPlayer();
      try {
        mediaPlayer.setDataSource(currentSongPath);
        // prepare() is synchronous and blocks the calling thread until the file is ready. An
        // IOException is only logged, and the method still goes on to persist the song and check
        // for completion.
        mediaPlayer.prepare();
        mediaPlayer.start();
      } catch (IOException e) {
        e.printStackTrace();
      }
      CorePresenter.setNewMusicForPersistence(currentSongPath, currentSongPosition, currentPositionInSong, mMusicType, mMusicSearchValue);
      checkIfSongComplete();
    }
  }

  /**
   * MARK: Class Ratings
   */
  private void buildRateDialog() {
    RatingDialog rateWorkout = RatingDialog.getInstance();
    rateWorkout.setRatingCallback(this);
    if (getActivity() != null) {
      // Uses commitAllowingStateLoss so the dialog can still be added after the activity has saved
      // its state, instead of throwing.
      getActivity().getSupportFragmentManager().beginTransaction().add(rateWorkout, "rating").commitAllowingStateLoss();
    }
  }

  @Override
  public void addRating(String rating, boolean addRating) {
    callAddRating(rating);
    // Records whether a rating was added, independent of the result of the request.
    bHasUserRated = addRating;
  }

  private void callRatingExists() {
    // The JSON is built by string concatenation. The user id and class id are inserted without
    // escaping, and mWorkoutItem must be non-null here.
    String ratingExsistsJson = "{ \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + mWorkoutItem.getId() + "\" }";
    presenter.postRatingExists(ratingExsistsJson, 1);
  }

  private void callAddRating(String rating) {
    // "live" is sent as the string "true" or "false", not as a JSON boolean.
    String ratingJson = "{ \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + mWorkoutItem.getId() + "\", \"rating\":\"" + rating + "\", \"live\":\"" + mIsLive + "\" }";
    presenter.postRatingAdd(ratingJson, 2);
  }

  /**
   * MARK: Exo Timer Methods
   */
  private void exoSourceErrorDialog() {
    // The class timer and the player are torn down before the dialog appears, so playback and
    // countdown stop while the user chooses to refresh or exit.
    if (mClassTime != null) {
      mClassTime.cancel();
      mClassTime = null;
    }
    if (exoPlayer != null) {
      // The listener is removed before stop and release, so no player events reach this fragment
      // while teardown is under way.
      exoPlayer.removeListener(exoPlayerEventListener);
      exoPlayer.stop();
      exoPlayer.setPlayWhenReady(false);
      exoPlayer.release();
      exoPlayer = null;
      // The Mux wrapper is released only together with the player it tracks, and both fields are
      // nulled so a later setup starts fresh.
      if (mMuxExoPlayer != null) {
        mMuxExoPlayer.release();
        mMuxExoPlayer = null;
      }
    }
    YesNoDialog error = YesNoDialog.getInstance(mContext.getString(R.string.video_stream_header), mContext.getString(R.string.video_stream_refresh_message), mContext.getString(R.string.video_stream_refresh_option), true, mContext.getString(R.string.video_stream_exit_option), "video_refresh");
    error.setClickCallback(this);
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().add(error, "video_refresh").commitAllowingStateLoss();
    }
  }

  /**
   * MARK:  Bike Methods
   */
  private void toggleConnToggle(String isConnected) {
    switch (isConnected) {
      case "connected":
        // mDisconnectOpen makes repeated "connected" or "disconnected" states no-ops, so each
        // transition animates the button only once.
        if (mDisconnectOpen) {
          mDisconnectOpen = false;
          mBinding.connButton.setText(mContext.getResources().getString(R.string.bike_connected));
          mBinding.connButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greens));
          // The connected banner stays on screen for 2000 ms before the retry loop starts hiding
          // it.
          mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
              // This waits until the button has a measured height, no button animation is running
              // and the time, heart-rate and music views are idle. Otherwise it retries every 500
              // ms instead of dropping the hide animation.
              if (mConnButtonHeight != 0 && !mConnButtonAnimating && readyToToggleTimeDetails && readyToToggleHeartRate && readyToToggleMusic) {
                mConnButtonAnimating = true;
                // Moves the button up by its own height to hide it. The side panel follows only if
                // it is not already up, so it is never shifted twice.
                animateBYxy(mBinding.connButton, 1000, 0f, (float) -mConnButtonHeight, mAccDec, () -> mConnButtonAnimating = false);
                if (!mSidePanelUp) { animateSidePanel(-mConnButtonHeight, 1000); }
              } else { mainThread.postDelayed(this, 500); }
            }
          }, 2000);
        }
        break;
      case "disconnected":
        if (!mDisconnectOpen) {
          mDisconnectOpen = true;
          mBinding.connButton.setText(mContext.getResources().getString(R.string.bike_disconnected));
          mBinding.connButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.disconnectedButton));
          // Unlike the connected case, this starts at once with no initial delay, so the
          // disconnect warning appears as soon as the views are ready.
          mainThread.post(new Runnable() {
            @Override
            public void run() {
              if (mConnButtonHeight != 0 && !mConnButtonAnimating && readyToToggleTimeDetails && readyToToggleHeartRate && readyToToggleMusic) {
                mConnButtonAnimating = true;
                mBinding.connButton.getHeight();
                animateBYxy(mBinding.connButton, 1000, 0f, (float) mConnButtonHeight, mAccDec, () -> mConnButtonAnimating = false);
                // Moves the panel down by the button height only if it is currently up, which
                // keeps the panel offset and the button position in step.
                if (mSidePanelUp) { animateSidePanel(mConnButtonHeight, 1000); }
              } else { mainThread.postDelayed(this, 500); }
            }
          });
        }
        break;
    }
  }

  /**
   * MARK: Animation Methods
   */
  private void animateSidePanel(float distance, int duration) {
    // Each of the four side-panel views animates on its own runnable. A view that is not laid out
    // yet (height 0) or is still animating is retried every 500 ms, so a requested move is
    // deferred rather than lost.
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.LLHeartRate.getHeight() != 0 && readyToToggleHeartRate) {
            // The flag is cleared before animating and set back only in the end callback, so a
            // second request waits until this move has finished.
            readyToToggleHeartRate = false;
            // Negative distance means the panel moves up. Each view's runnable rewrites this flag,
            // so it always reflects the most recent requested direction.
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.LLHeartRate, duration, 0f, distance, mAccDec, () -> readyToToggleHeartRate = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.LLWorkoutTime.getHeight() != 0 && readyToToggleTimeDetails) {
            readyToToggleTimeDetails = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.LLWorkoutTime, duration, 0f, distance, mAccDec, () -> readyToToggleTimeDetails = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.musicBtnLayout.getHeight() != 0 && readyToToggleMusic) {
            readyToToggleMusic = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.musicBtnLayout, duration, 0f, distance, mAccDec, () -> readyToToggleMusic = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.volumeSliderButton.getHeight() != 0 && readyToToggleVolume) {
            readyToToggleVolume = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.volumeSliderButton, duration, 0f, distance, mAccDec, () -> readyToToggleVolume = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
  }

  private void showStats() {
    // If the container is not already shifted down by its full height, it is first jumped there
    // with a zero-duration move. It then always slides up from the same starting point, so it
    // moves by exactly one height, for example 300 px up from +300.
    if (mBinding.mainStatsContainer.getTranslationY() != mBinding.mainStatsContainer.getHeight()) {
      animateBYxy(mBinding.mainStatsContainer, 0, null, (float) mBinding.mainStatsContainer.getHeight(), null, () -> {
        mBinding.mainStatsContainer.setVisibility(View.VISIBLE);
        mBinding.mainStatsBackground.setVisibility(View.VISIBLE);
        animateBYxy(mBinding.mainStatsContainer, 500, null, (float) -mBinding.mainStatsContainer.getHeight(), null, () -> {
          mBinding.openCloseStats.setVisibility(View.VISIBLE);
          mBinding.openCloseTimer.setVisibility(View.VISIBLE);
        });
      });
    } else {
      mBinding.mainStatsContainer.setVisibility(View.VISIBLE);
      mBinding.mainStatsBackground.setVisibility(View.VISIBLE);
      animateBYxy(mBinding.mainStatsContainer, 500, null, (float) -mBinding.mainStatsContainer.getHeight(), null, () -> {
        mBinding.openCloseStats.setVisibility(View.VISIBLE);
        mBinding.openCloseTimer.setVisibility(View.VISIBLE);
      });
    }
    // The value 2 triggers a one-time stretch of the leaderboard by the main container height.
    // After that the value is reset to 0 so later calls skip it.
    if (mShouldStretchInitial == 2) {
      animateStretch(mBinding.leaderBoardLL, 500, -mMainContainerHeight);
      mShouldStretchInitial = 0;
    }

  }


}
