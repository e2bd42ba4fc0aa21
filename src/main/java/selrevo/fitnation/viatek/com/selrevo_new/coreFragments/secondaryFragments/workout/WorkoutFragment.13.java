package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
    View.OnClickListener,
    RatingDialog.RatingCallback,
    LeaderBoardAdapter.LeaderboardHeightListener,
    HeartRateMonitorCombined.HeartRateUpdateListener,
    YesNoDialog.DialogClickCallback,
    BikeListAdapter.BikeListAdapterListener {

  private ArrayList<LeaderboardUser> leaderBoardList;

  AccelerateInterpolator mAcc;
  FragmentWorkoutBinding mBinding;
  private Context mContext;
  private MultiWorkoutObject mWorkoutItem;
  private String mRideId;
  private boolean startRide;
  private boolean mIsFreestyle;
  private boolean bHasUserRated;
  private int mRiderCount;
  private int mUserRank;
  private double mUserOutput;
  private String mCurrentBoardType;
  private Handler mainThread;
  private int mCurrentPage;
  private int mMaxPage;
  private int mMinPageAppended;
  private int mMaxPageAppended;
  private int mScrollBackToMark;
  private boolean mScrollAppendActive;
  private boolean mApplyTopOffset;
  private boolean mGoUp;
  private int mTopItemOffset;
  private boolean mLeaderboardUpdating = false;
  private boolean mCanUpdateLiveStats = false;
  private int tempTrackReturn = 0;

  private int mCurrentMediaNetIndex;
  private String mCurrentMediaNetUrl;
  private boolean mFirstMediaNetTrackDownload;
  private int mMediaNetFailRetryCount;
  private long mediaNetStartupSeekTime;
  private List<MediaNetTrack> mMediaNetPlaylist = new ArrayList<>();
  private boolean mHideVolume = false;
  private boolean classStarted;
  private boolean isRun;
  private boolean mIsFromNotification = false;
  private boolean mIsLive;

  @Override
  public void afterDownload(Object response, int requestCode) {

    switch (requestCode) {
      case 3:
        try {
          JSONObject temp = new JSONObject((String) response);
          mRideId = temp.getString("_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Freestyle rides never update the ride after joining.
        if (!mIsFreestyle) {
          mainThread.post(() -> {
            if (!startRide) {
              PrefsInteractor.setIsLive(mContext, false);
              mainThread.post(() -> updateRide());
            } else {
              // A started ride is only updated while the connection status is 1.
              if (CorePresenter.getConnectionStatus() == 1) {
                PrefsInteractor.setIsLive(mContext, false);
                mainThread.post(() -> updateRide());
              }
            }
          });
        }
        break;
      case 2: {
        try {
          JSONObject jsonObject = new JSONObject((String) response);
          final String status = jsonObject.getString("status");

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              switch (status) {
                case "S":
                  Toast.makeText(mContext, "Rating submitted", Toast.LENGTH_SHORT).show();
                  break;
                case "E":
                  Toast.makeText(mContext, "You have already rated this workout", Toast.LENGTH_SHORT).show();
                  break;
                case "F":
                  Toast.makeText(mContext, "An error occurred trying to Rate the workout", Toast.LENGTH_SHORT).show();
                  break;
              }
            }
          });

        } catch (Exception e) {
          // an unreadable rating response is ignored
        }
        break;
      }

      case 1:
        try {
          final JSONObject jsonObject2 = new JSONObject((String) response);
          bHasUserRated = jsonObject2.getBoolean("hasRated");
        } catch (Exception e) {
          // the rated flag stays unchanged
        }
        break;


      case 0:
        // Plays from the start once the workout details are loaded.
        mWorkoutItem = new Gson().fromJson((String) response, MultiWorkoutObject.class);
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            initializeExoPlayer(0L);
          }
        });
        break;


      case 25:
        mWorkoutItem = new Gson().fromJson((String) response, MultiWorkoutObject.class);
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mCanUpdateLiveStats = true;
            // The countdown only runs when this fragment was opened to start a ride.
            if (startRide) {
              setCountDownTimer();
            }
            classStarted = true;
            isRun = true;
            initializeExoPlayer(0L);
            // Coming from a notification into a live class, the connection state is applied once
            // and the flag cleared so it is not applied again.
            if (mIsLive && mIsFromNotification) {
              if (CorePresenter.getConnectionStatus() == 1) {
                manageConnectionResponse(CorePresenter.getConnectionStatus(), CorePresenter.getConnectionType());
              }
              mIsFromNotification = false;
            }
            callRatingExists();
          }
        });
        break;


      case 291: {
        try {
          List<MediaNetTrack> mediaNetTracks;
          JSONObject jsonObject = new JSONObject((String) response);
          if (jsonObject.has("status") && (jsonObject.getString("status").equals("success"))) {
            if (jsonObject.has("data")) {
              Type type = new TypeToken<List<MediaNetTrack>>() {
              }.getType();
              mediaNetTracks = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), type);
              mMediaNetPlaylist = mediaNetTracks;
              // An empty or missing track list disables independent volume control for the whole
              // workout.
              if (mediaNetTracks == null || mediaNetTracks.isEmpty()) {
                mHideVolume = true;
                if (getActivity() != null) {
                  getActivity().runOnUiThread(() -> {
                    Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
                    mBinding.volumeSliderButton.setVisibility(View.GONE);
                  });
                }
              } else {
                getInitialMediaNetTrack();
              }
            }
          }
        } catch (JSONException e) {
          // A malformed track list is treated like an empty one.
          mHideVolume = true;
          e.printStackTrace();
          if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
              Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
              mBinding.volumeSliderButton.setVisibility(View.GONE);
            });
          }
        }
      }
      break;


      case 292: {
        try {
          JSONObject jsonObject, body;

          jsonObject = new JSONObject((String) response);

          if (!jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("error")) {
            // A failed track fetch moves on to the next playlist entry, at most three times and
            // never for the first download, which instead hides the volume control.
            if (!mFirstMediaNetTrackDownload && mMediaNetFailRetryCount < 3) {
              ++mMediaNetFailRetryCount;
              mCurrentMediaNetIndex++;
              // The startup seek applies only to the track first requested, so a replacement track
              // starts from its beginning.
              mediaNetStartupSeekTime = 0; // reset seek time...
              // The index wraps around the playlist: with 4 tracks, index 5 requests track 1.
              getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());
            } else {
              if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                  Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
                  mBinding.volumeSliderButton.setVisibility(View.GONE);
                });
              }
            }
            // An error response never reaches the location parsing below.
            return;
          }

          if (!jsonObject.isNull("out")) {
            body = jsonObject.getJSONObject("out");
            if (!body.isNull("location")) {
              mCurrentMediaNetUrl = body.getString("location");
              // Only the first resolved track starts playback; later locations are stored for when
              // the current track ends.
              if (mFirstMediaNetTrackDownload) {
                mFirstMediaNetTrackDownload = false;
                playNextTrackWhenReady();
              }
            }
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      break;


      case 8: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setFitbitRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setFitbitAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicFitbitRefresh(0);
        addFitbitAndStrava(true, false, false, true);
      }
      break;


      case 7: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setStravaAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setStravaRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicStravaRefresh(0);
        addFitbitAndStrava(false, true, false, true);
      }
      break;


      case 17: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setUATokenExpireTime(mContext, EchelonUserInteractor.getInstance().getUser().getId(), accessToken.getExpiresIn());
        PrefsInteractor.setLastUnderArmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setUnderArmourAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setUnderArmourRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicUnderArmourRefresh(0);
        addFitbitAndStrava(false, false, true, true);
      }
      break;


      case 9: {
        ++tempTrackReturn;
        Gson gson = new Gson();
        Type type = new TypeToken<List<LeaderboardUser>>() {
        }.getType();

        try {
          JSONObject jsonObject = new JSONObject((String) response);

          // the first page replaces the whole list
          leaderBoardList = gson.fromJson(jsonObject.getJSONArray("riders").toString(), type);
          mRiderCount = jsonObject.getInt("count");
          mUserRank = jsonObject.getInt("user_rank");

          // Both board types read the same field.
          if (mCurrentBoardType.equals("hr")) {
            mUserOutput = jsonObject.getDouble("user_output");
          } else {
            mUserOutput = jsonObject.getDouble("user_output");
          }
          // The server's page number seeds both ends of the appended range, so later pages extend
          // outward from here; a fresh first page discards any earlier range.
          mMaxPageAppended = mMinPageAppended = jsonObject.getInt("page");
          // Pages hold ten riders each, so the last page is the count divided by ten rounded up:
          // 25 riders gives 3 pages, 0 riders gives 0.
          mMaxPage = (int) (Math.ceil(mRiderCount / 10.0));

          if (leaderBoardList == null || leaderBoardList.isEmpty()) {
            mLeaderboardUpdating = false;
            break;
          }

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (mBinding.topIncludedSelf.getVisibility() == View.VISIBLE) {
                setPinnedDetails(mBinding.topIncludedSelf, true);
              } else if (mBinding.bottomIncludedSelf.getVisibility() == View.VISIBLE) {
                setPinnedDetails(mBinding.bottomIncludedSelf, true);
              }
              mBinding.leaderBoardLoading.setVisibility(View.GONE);
              mBinding.ridersLabel.setText(String.format(Locale.getDefault(), "%d Riders", mRiderCount));
              // The saved pixel offset of the first visible row is only taken once after an
              // append, so the next refresh can restore the scroll position instead of jumping to
              // the top.
              if (mApplyTopOffset) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.leaderView.getLayoutManager();
                if (layoutManager != null) {
                  View firstVisible = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                  if (firstVisible != null) {
                    mTopItemOffset = firstVisible.getTop();
                  }
                }
                mApplyTopOffset = false;
              } else {
                mTopItemOffset = 0;
              }
              // Keeps only the position within a ten-rider page, since the list was just replaced
              // by a single page: a mark of 23 becomes 3.
              mScrollBackToMark = mScrollBackToMark % 10;
              updateLeaderBoardList();
              mLeaderboardUpdating = false;
            }
          });

        } catch (JSONException e) {
          mLeaderboardUpdating = false;
        }

        break;
      }


      case 10: {
        ++tempTrackReturn;
        Gson gson = new Gson();
        Type type = new TypeToken<List<LeaderboardUser>>() {
        }.getType();

        try {
          JSONObject jsonObject = new JSONObject((String) response);

          int insertIndex = 0;

          if (leaderBoardList == null) {
            leaderBoardList = new ArrayList<>();
          }

          // Scrolling up prepends the new page at index 0; scrolling down appends it after the
          // current rows, keeping the list in rank order.
          if (!mGoUp) {
            insertIndex = leaderBoardList.size();
          }

          // Unlike the first-page response, this adds to the existing list and leaves the appended
          // page range unchanged.
          leaderBoardList.addAll(insertIndex, gson.<List<LeaderboardUser>>fromJson(jsonObject.getJSONArray("riders").toString(), type));
          mRiderCount = jsonObject.getInt("count");
          mUserRank = jsonObject.getInt("user_rank");

          if (mCurrentBoardType.equals("hr")) {
            mUserOutput = jsonObject.getDouble("user_output");
          } else {
            mUserOutput = jsonObject.getDouble("user_output");
          }
          mMaxPage = (int) (Math.ceil(mRiderCount / 10.0));

          // The list was created above, so this only stops when both the old list and the new page
          // are empty; the updating flag then stays set.
          if (leaderBoardList == null || leaderBoardList.isEmpty()) {
            break;
          }

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mBinding.leaderBoardLoading.setVisibility(View.GONE);
              mBinding.ridersLabel.setText(String.format(Locale.getDefault(), "%d Riders", mRiderCount));
              updateLeaderBoardList();
              mLeaderboardUpdating = false;
              // After an append the next refresh must measure the top row offset, and a new scroll
              // append may start again.
              mApplyTopOffset = true;
              mScrollAppendActive = false;
            }
          });

        } catch (JSONException e) {
          e.printStackTrace();
        }

        break;
      }

      default:
        break;
    }
  }

  @Override
  public void onError(Object response, int requestCode) {
    switch (requestCode) {
      // A failed join, update or leave request is retried by sending it again, with no limit on
      // retries.
      case 3:
        joinRide();
        break;
      case 4:
        updateRide();
        break;
      case 5:
        leaveRide();
        break;
      case 9:
      case 10:
        // Resetting the page to -1 after a failed leaderboard load lets the next request start
        // from scratch, and clearing the flag allows that request.
        mCurrentPage = -1;
        mLeaderboardUpdating = false;
        break;
      default:
        break;
    }
  }

  /**
   * A null target keeps the current alpha, so the animation only waits for its duration before
   * running the end action.
   */
  final void animateAlpha(View view, Integer millis, Float to, Interpolator interpolator, Runnable finish) {
    view.animate()
        .alpha(to != null ? to : view.getAlpha())
        .setDuration(millis)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * A null target uses the view's layout position as the translation, which offsets the view from
   * its laid-out place rather than leaving it there.
   */
  private void animateXY(View view, Integer millis, Float tox, Float toy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .translationY(toy != null ? toy : view.getTop())
        .translationX(tox != null ? tox : view.getLeft())
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * A null amount moves nothing along that axis.
   */
  final void animateBYxy(View view, Integer millis, Float byx, Float byy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .translationXBy(byx != null ? byx : 0)
        .translationYBy(byy != null ? byy : 0)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  private void animateRotation(View view, Integer millis, int byR, Interpolator interpolator,
                               Runnable finish) {
    view.animate()
        .setDuration((int) (millis))
        .rotationBy(byR)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  private void animateX(View view, Integer millis, Float tox, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .x(tox)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  private void animateY(View view, Integer millis, Float toy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .y(toy)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * Grows the view to the leaderboard wrapper's current height plus the stretch, animating the
   * bounds change, and shifts it down by half the stretch: a stretch of 200 moves it 100 pixels
   * down, keeping it centered on its old middle.
   */
  private void animateStretch(View view, Integer millis, int stretch) {
    View wrapper = mBinding.leaderBoardLL;
    int startHeight = wrapper.getHeight();

    Transition transition = new ChangeBounds();
    transition.setDuration(millis);
    transition.setInterpolator(mAcc);
    // The transition must begin before the layout params change so the change is animated rather
    // than applied at once.
    TransitionManager.beginDelayedTransition((ViewGroup) view, transition);

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
    params.height = startHeight + stretch;
    params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
    view.setLayoutParams(params);
    animateBYxy(view, millis, 0f, ((float) stretch) / 2, mAcc, null);
  }
}
