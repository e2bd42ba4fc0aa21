package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.LeaderBoardManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {

    FragmentWorkoutBinding mBinding;

    private Context mContext = null;

    private MultiWorkoutObject mWorkoutItem;

    private int currentWorkoutTimer = 0;
    private String mProgramId = null, mRideId = null;
    private boolean mIsLive = false;
    private boolean mIsFreestyle = false;
    private boolean mIsConnectBike = false;
    private boolean mIsFlexBike = false;
    private boolean mIsTreadmill = false;
    private boolean mIsRower = false;
    private boolean mIsSport = false;

    private boolean mExpiredLive = false;

    private boolean mLeaderboardUpdating = false;

    private boolean isHalfway = false;
    private boolean classStarted = false;

    private double wattsv = 0;
    private double distance = 0;
    private int resistance = 0;
    private int calories = 0;
    private double cadence = 0;
    private double myCalories;
    private int elapsed;


    private int mLastTimeStamp = -1;
    private boolean mFriendsToggled = false;

    private String mHRColorZone = "0";
    private String mCurrentBoardType;
    private double hrPoints = 0;

    private ArrayList<LeaderboardUser> leaderBoardList;
    private ArrayList<LeaderboardUser> currentLeaderBoard;
    private LeaderBoardAdapter leaderBoardAdapter;

    private JSONObject mRideData = null;

    private int mCurrentPage = 0;
    private double mUserHeartRate = 0;
    private double mUserOutput = 0;
    private int mUserRank = 0;
    private double mSavedCalories = 0;
    private double mSavedDistance = 0;

    private Handler mApiHandler;
    private int mMainContainerHeight;
    private int mShouldStretchInitial;

    /**
     * Posts the join on the API handler so the request is built off the calling thread. A
     * freestyle ride sends both lid and oid empty; otherwise only one of them is filled, depending
     * on whether the class is live.
     */
    private void joinRide() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {
                String lid = "", oid = "";
                if (!mIsFreestyle) {
                    if (mIsLive) {
                        lid = mWorkoutItem.getId();
                    } else {
                        oid = mWorkoutItem.getId();
                    }
                }

                String body = "{ " +
                        "\"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() +
                        "\", \"lid\":\"" + lid + "\", \"oid\":\"" + oid + "\" }";

                presenter.postJoinRide(body, 3);
            }
        });
    }

    /**
     * Does nothing until a ride id exists, so no update can be sent before the join has produced
     * one.
     */
    private void updateRide() {
        if (mRideId == null) {
            return;
        }
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                //this checks if we missed some
                updateRideData();

                // lastOp is wattsv / 1000 cut to an int, e.g. 125400 gives 125. heartRate is
                // hrPoints / 60.0, e.g. 600 points gives 10.0.
                String body = "{\"ride\":\"" + mRideId + "\", \"data\": " + mRideData + ", \"ts\": " + currentWorkoutTimer + ", \"lastOp\": " + (int) (wattsv / 1000) + ", \"heartRate\": " + (hrPoints / 60.0) + "}";
                presenter.postUpdateRide(body, 4);
            }
        });
    }

    /**
     * Writes one entry for each timestamp from mLastTimeStamp down to just above
     * currentWorkoutTimer. For example, last 100 and current 97 writes 100, 99 and 98. While
     * mLastTimeStamp is -1 or not above the timer, the loop writes nothing; afterwards the timer
     * value becomes the new mark.
     */
    private void updateRideData() {
        //ride data check for missing timestamps
        for (int i = mLastTimeStamp; i > currentWorkoutTimer; i--) {
            updateDataString(i);
        }
        mLastTimeStamp = currentWorkoutTimer;
    }

    //update the leaderboard
    private void updateLeaderboard(final int calledFrom) {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                // Skips the request while one is still flagged as in flight. The flag is read and
                // set only inside runnables on mApiHandler, so the check and the set happen in
                // order.
                if (mLeaderboardUpdating) {
                    return;
                }

                tempTrackCall++;

                String type = mIsLive ? "live" : "ondemand";
                // Requests the board two ticks ahead of the current timer value.
                int ts = currentWorkoutTimer + 2;

                String body = "{\"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"" + type + "\": \"" + mWorkoutItem.getId() + "\", \"ts\": \"" + ts + "\", ";

                if (mFriendsToggled) {
                    body += "\"friends\": \"true\", ";
                }

                if (mCurrentBoardType.equals("hr")) {
                    body += "\"heartrate\": \"true\", ";
                }

                // Calls tagged 10 need a real page. With a page of -1 they send nothing and leave
                // the flag unset.
                if (calledFrom == 10) {
                    if (mCurrentPage != -1) {
                        body += "\"page\": \"" + mCurrentPage + "\", \"ride\": \"" + mRideId + "\"}";
                        mLeaderboardUpdating = true;
                        presenter.postGetLeaderboard(body, calledFrom);
                    }
                } else {
                    //a page of -1 sends no page param
                    if (mCurrentPage == -1) {
                        body += "\"ride\": \"" + mRideId + "\"}";
                    } else {
                        body += "\"page\": \"" + mCurrentPage + "\", \"ride\": \"" + mRideId + "\"}";
                    }
                    mLeaderboardUpdating = true;
                    presenter.postGetLeaderboard(body, calledFrom);
                }
            }
        });
    }

    private void leaveRide() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                // An expired live class reports the saved calories and distance, and rebuilds the
                // ride data from the accumulated string. If that parse fails, mRideData keeps its
                // previous value.
                if (mExpiredLive) {
                    myCalories = mSavedCalories;
                    distance = mSavedDistance;

                    try {
                        mRideData = new JSONObject(mDataString.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                double finalDistance;
                String unit;
                if (PrefsInteractor.getMetric(mContext)) {
                    finalDistance = distance;
                    unit = "kilometers";
                } else {
                    // Distance is held in kilometers and converted for imperial users, e.g. 16.09
                    // km gives 10.0 miles.
                    finalDistance = distance / 1.609;
                    unit = "miles";
                }

                // A freestyle ride is always reported as finished.
                if (mIsFreestyle) {
                    isHalfway = true;
                }

                String body = "{\"ride\":\"" + mRideId + "\", \"data\":" + mRideData +
                        ", \"finished\":" + isHalfway + ", \"cals\":" + myCalories +
                        ", \"cadence\":" + cadence + ", \"distance\":" + finalDistance + ", \"unit\":\"" + unit +
                        "\", \"lastOp\":" + (int) (wattsv / 1000) + ", \"heartRate\":" + (hrPoints / 60.0) +
                        ", \"resis\":" + resistance;

                // On a treadmill the same resistance value is sent a second time as incline.
                if (mIsTreadmill) {
                    body += ", \"incline\": " + resistance + "}";
                } else {
                    body += "}";
                }

                presenter.postLeaveRide(body, 5);

                // Runs after the leave post is queued and within the same runnable, so it reads
                // the same restored totals.
                makeHumanaCall();
            }
        });
    }

    /**
     * Sends a form post only for users whose account flag is set. The token is the MD5 of the
     * email, or "" if hashing is unavailable.
     */
    private void makeHumanaCall() {
        if (EchelonUserInteractor.getInstance().getUser().getCustomerIsHumana()) {

            String email = getMd5Hash(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            String equipmentId;

            if (mIsConnectBike || mIsFlexBike || mIsSport) {
                equipmentId = "24";
            } else if (mIsTreadmill) {
                equipmentId = "9";
            } else if (mIsRower) {
                equipmentId = "25";
            } else {
                equipmentId = "30";
            }

            String description = mWorkoutItem.getName() + " - " + mWorkoutItem.getInst();

            FormBody formBody = new FormBody.Builder()
                    .addEncoded("token", email == null ? "" : email)
                    .addEncoded("timestamp", time)
                    .addEncoded("equipmentid", equipmentId)
                    .addEncoded("locationid", String.valueOf(9999))
                    .addEncoded("score", String.valueOf((int) ((wattsv / 1000))))
                    .addEncoded("desc", description)
                    .addEncoded("calories", String.valueOf(calories))
                    .addEncoded("weight", String.valueOf(EchelonUserInteractor.getInstance().getUser().getWeight()))
                    .addEncoded("steps", String.valueOf(cadence))
                    .addEncoded("distance", String.valueOf(distance))
                    .addEncoded("heart", String.valueOf(mTotalHeartRate / Math.max(mHeartRateCount, 1)))
                    .addEncoded("duration", String.valueOf(elapsed))
                    .addEncoded("watts", String.valueOf(wattsv))
                    .build();

            presenter.postHumana(formBody, 301);
        }
    }

    /**
     * Returns lower-case hex, two digits per byte, or null if MD5 is not available.
     */
    private String getMd5Hash(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // OR-ing with 0x100 forces three hex digits, and the substring keeps the last two
                // so leading zeros survive. For example, byte 0x0A becomes 0x10A, which gives
                // "10a" and then "0a".
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private void submitProgramClass() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {
                String body = "{\"pid\": \"" + mProgramId + "\",\"cid\": \"" + mWorkoutItem.getId() + "\"}";
                presenter.postSubmitProgress(body, 6);
            }
        });
    }

    private void resetLeaderBoardFilters() {
        // The two filters are always set to opposite values: the echelon board for connect bikes,
        // rowers, sport and treadmills, and the HR zone board otherwise.
        LeaderBoardManager.getInstance().setEchelon((mIsConnectBike || mIsRower || mIsSport || mIsTreadmill));
        LeaderBoardManager.getInstance().setHrZone(!(mIsConnectBike || mIsRower || mIsSport || mIsTreadmill));
        LeaderBoardManager.getInstance().setVs(false);
        LeaderBoardManager.getInstance().setFriends(false);
    }

    private void updateLeaderBoardList() {
        currentLeaderBoard.clear();
        currentLeaderBoard.addAll(leaderBoardList);
        updateRecyclerView();
    }

    /**
     * Adds points once per call according to the current zone: 5 per step from zone 1 to zone 4.
     * Zones 0 and 5, and any unknown value, add nothing.
     */
    private void updateHrPoints() {
        switch (mHRColorZone) {
            case "0":
                hrPoints += 0.0f;
                break;
            case "1":
                hrPoints += 5.0f;
                break;
            case "2":
                hrPoints += 10.0f;
                break;
            case "3":
                hrPoints += 15.0f;
                break;
            case "4":
                hrPoints += 20.0f;
                break;
            case "5":
                hrPoints += 0.0f;
                break;
        }

    }

    private StringBuilder mDataString = new StringBuilder("{}");

    /**
     * Keeps mDataString a single JSON object. It drops the closing brace, adds a separator if
     * there is already content beyond "{", appends the "hr<ts>" and "<ts>" keys, and closes the
     * object again. For example, "{}" with ts 5 becomes {"hr5":0.5, "5":120}.
     */
    private void updateDataString(final int timeStamp) {
        String tehStamp = "hr" + timeStamp;
        final String tehOtherStamp = Integer.toString(timeStamp);

        if (mDataString.lastIndexOf("}") != -1) {
            mDataString.deleteCharAt(mDataString.lastIndexOf("}"));
        }

        if (mDataString.length() > 1) {
            mDataString.append(", ");
        }

        mDataString.append("\"")
                .append(tehStamp).append("\":").append(hrPoints / 60.0).append(", \"")
                .append(tehOtherStamp).append("\":").append((int) (wattsv / 1000)).append("}");

        try {
            // Reparsed on every append. If parsing fails, mRideData keeps the last valid object.
            mRideData = new JSONObject(mDataString.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Handler mainThread;
    private int tempTrackCall = 0;

    private void updateRecyclerView() {
        // Adapter changes and scrolling must happen on the main thread.
        mainThread.post(() -> {
            leaderBoardAdapter.updateList(currentLeaderBoard, (int) mUserOutput, mUserHeartRate, mIsLive);
            leaderBoardAdapter.notifyDataSetChanged();

            autoScrollToMark();

            // The initial stretch runs only once: state 1 moves to 2 after the animation starts.
            if (mShouldStretchInitial == 1) {
                animateStretch(mBinding.leaderBoardLL, 0, mMainContainerHeight);
                mShouldStretchInitial = 2;
            }
        });
    }

    private int mTotalHeartRate = 0;
    private int mHeartRateCount = 0;

    @Override
    public void retryScan() {
        EventBus.getDefault().post(new RefreshScanEvent(true));
    }

    private void checkForPinCard() {
        // Waits for layout so the visible positions are real, then removes itself so it runs only
        // once per call.
        mBinding.leaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.leaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int firstPosition = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastPosition = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findLastVisibleItemPosition();

                // Gives up when nothing is laid out yet or when the visible positions fall outside
                // the current list.
                if (firstPosition == -1 || lastPosition == -1 || getActivity() == null
                        || leaderBoardList == null || leaderBoardList.isEmpty()
                            || firstPosition >= leaderBoardList.size()
                            || lastPosition >= leaderBoardList.size()) {
                    return;
                }

                int rankOfUserAtTopOfList = leaderBoardList.get(firstPosition).getRank();

                // The user ranks above the first visible row, so the card is pinned at the top.
                // The user ranks below the last visible row, so it is pinned at the bottom.
                // Otherwise the user's row is on screen and both pins are hidden.
                if (mUserRank < rankOfUserAtTopOfList) {
                    setPinnedDetails(mBinding.topIncludedSelf, mBinding.topIncludedSelf.getVisibility() == View.VISIBLE);
                    mBinding.topIncludedSelf.setVisibility(View.VISIBLE);
                    TextView positionText = mBinding.topIncludedSelf.findViewById(R.id.positionText);
                    positionText.setTextColor(mContext.getResources().getColor(R.color.white));
                    mBinding.bottomIncludedSelf.setVisibility(View.INVISIBLE);
                } else if (mUserRank > leaderBoardList.get(lastPosition).getRank()) {
                    setPinnedDetails(mBinding.bottomIncludedSelf, mBinding.bottomIncludedSelf.getVisibility() == View.VISIBLE);
                    mBinding.topIncludedSelf.setVisibility(View.INVISIBLE);
                    mBinding.bottomIncludedSelf.setVisibility(View.VISIBLE);
                    TextView positionText = mBinding.bottomIncludedSelf.findViewById(R.id.positionText);
                    positionText.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    mBinding.topIncludedSelf.setVisibility(View.INVISIBLE);
                    mBinding.bottomIncludedSelf.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void setPinnedDetails(View includedSelf, boolean alreadyVisible) {
        EchelonUser user = EchelonUserInteractor.getInstance().getUser();
        LinearLayout pinnedLeaderCard = includedSelf.findViewById(R.id.LL_leader_card);
        pinnedLeaderCard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.workout_pinned_user_background));

        //rank
        TextView positionText = includedSelf.findViewById(R.id.positionText);
        // mUserRank is zero-based, so one is added for display.
        positionText.setText(String.valueOf(mUserRank + 1));

        //name
        TextView leaderName = includedSelf.findViewById(R.id.leaderName);
        // Without a nickname, the name shown is the first name plus the last initial, which needs
        // a non-empty last name.
        leaderName.setText(user.getNickName().isEmpty() ?
                user.getFirstName() + " " + user.getLastName().substring(0, 1) + "."
                : user.getNickName());

        //info
        TextView info = includedSelf.findViewById(R.id.leaderInfo);
        String infoText = "";
        if (!user.getGender().isEmpty() && !user.getCity().isEmpty()) {
            String genderInitial = user.getGender().substring(0, 1).toUpperCase();
            infoText = genderInitial + " - " + user.getCity();
        } else if (!user.getCity().isEmpty()) {
            infoText =  user.getCity();
        }
        info.setText(infoText);

        //stat
        if (mCurrentBoardType.equals("hr")) {
            TextView leaderStat = includedSelf.findViewById(R.id.leaderStat);
            leaderStat.setText(mUserHeartRate != 0 ? String.valueOf(mUserHeartRate) : "-");
        } else {
            TextView leaderStat = includedSelf.findViewById(R.id.leaderStat);
            leaderStat.setText(mUserOutput != 0 ? String.valueOf((int) mUserOutput) : "-");
        }

        //image
        if (!alreadyVisible) {
            if (!user.getPUrl().isEmpty()) {
                includedSelf.findViewById(R.id.initials).setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(user.getPUrl())
                        .skipMemoryCache(true)
                        .fitCenter()
                        .circleCrop()
                        .into((ImageView) includedSelf.findViewById(R.id.leaderProfile));
            } else {
                includedSelf.findViewById(R.id.initials).setVisibility(View.VISIBLE);
            }
        }
    }

    private DefaultTrackSelector defaultTrackSelector;
    private int mBufferCounter;

    private void lowerResolution() {
        // Caps the video size as buffering counts grow: 960x544 exactly at the third count, and
        // 854x480 from the fifth on. A count of 4 leaves the current cap in place.
        if (mBufferCounter >= 5) {
            DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters()
                    .buildUpon()
                    .setMaxVideoSize(854, 480)
                    .build();
            defaultTrackSelector.setParameters(parameters);
        } else if (mBufferCounter == 3) {
            DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters()
                    .buildUpon()
                    .setMaxVideoSize(960, 544)
                    .build();
            defaultTrackSelector.setParameters(parameters);
        }
    }

    private void checkIfLiveClassHasStarted() {
        classStarted = true;
    }
}
