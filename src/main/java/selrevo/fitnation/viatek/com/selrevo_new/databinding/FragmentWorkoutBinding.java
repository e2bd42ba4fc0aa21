/*
 * Gives typed, final references to the views of the R.layout.fragment_workout layout, along with
 * nested bindings for its included sections, and holds ten bindable variables: eight boolean
 * flags, a WorkoutFragment and a MultiWorkoutObject. A caller first gets an instance from a static
 * inflate method, which builds a new view tree, or from bind, which wraps a tree that already
 * exists. It then sets the variables through the setters. Those setters are abstract, so a
 * concrete subclass stores each value, while the getters here read the protected fields directly.
 * The view references are set once in the constructor and do not change afterward.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout.WorkoutFragment;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

/**
 * Abstract, so code never calls new on it directly; the static inflate and bind methods at the end
 * are the ways to get an instance. Every one of them ends up passing R.layout.fragment_workout, so
 * the object returned matches this type.
 */
public abstract class FragmentWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView LBEchelon;

  @NonNull
  public final View LBEchelonBar;

  @NonNull
  public final TextView LBFriends;

  @NonNull
  public final View LBFriendsBar;

  @NonNull
  public final TextView LBHRZone;

  @NonNull
  public final View LBHRZoneBar;

  @NonNull
  public final ImageView LBHide;

  @NonNull
  public final TextView LBVS;

  @NonNull
  public final View LBVSBar;

  @NonNull
  public final LinearLayout LLEchelon;

  @NonNull
  public final LinearLayout LLHeartRate;

  @NonNull
  public final LinearLayout LLHrZone;

  @NonNull
  public final LinearLayout LLVs;

  @NonNull
  public final LinearLayout LLWorkoutTime;

  @NonNull
  public final LinearLayout LLpositionAndOutput;

  @NonNull
  public final ImageView albumCoverView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageButton bigSliderCloseButton;

  @NonNull
  public final View bigSliderDivider;

  @NonNull
  public final TextView bigSliderHeaderView;

  @NonNull
  public final TextView bigSliderInstructorText;

  @NonNull
  public final TextView bigSliderMusicText;

  @NonNull
  public final ImageView bigSliderResetIcon;

  @NonNull
  public final LinearLayout bigSliderResetLayout;

  @NonNull
  public final TextView bigSliderResetText;

  @NonNull
  public final LinearLayout bigSliderTextLayout;

  /**
   * As a platform SeekBar, this reports progress from 0 up to its max. The max is 100 unless it is
   * changed, so any volume mapping must scale from that range.
   */
  @NonNull
  public final SeekBar bigVolumeSliderSeekBar;

  @NonNull
  public final ConstraintLayout bigVolumeSliderView;

  /**
   * bottomIncludedSelf and topIncludedSelf are typed as plain View, so only View methods can be
   * used on them without a cast.
   */
  @NonNull
  public final View bottomIncludedSelf;

  @NonNull
  public final FrameLayout cadenceContainer;

  /**
   * cadenceLayout is a nested binding rather than a view, so its own fields reach the views of an
   * included section. cadenceLayoutBig is a separate object of a different binding type. The
   * output and resistance fields below follow the same full and big pairing, each next to its own
   * FrameLayout container.
   */
  @NonNull
  public final WorkoutStatSectionTypeFullBinding cadenceLayout;

  @NonNull
  public final WorkoutStatSectionTypeBigBinding cadenceLayoutBig;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView connButton;

  @NonNull
  public final LinearLayout deviceCancel;

  @NonNull
  public final ConstraintLayout deviceSelectView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final VideoView freestyleAdView;

  @NonNull
  public final TextView hi5Option1;

  @NonNull
  public final TextView hi5Option2;

  @NonNull
  public final TextView hi5Option3;

  @NonNull
  public final TextView hrAltLoadingView;

  @NonNull
  public final ImageButton hrBtn;

  @NonNull
  public final ImageView hrHeartImage;

  @NonNull
  public final TextView hrMaxText;

  @NonNull
  public final ConstraintLayout hrMonitorView;

  @NonNull
  public final View hrSwatchBlue;

  @NonNull
  public final View hrSwatchGreen;

  @NonNull
  public final LinearLayout hrSwatchLayout;

  @NonNull
  public final View hrSwatchOrange;

  @NonNull
  public final View hrSwatchRed;

  @NonNull
  public final View hrSwatchYellow;

  @NonNull
  public final TextView hrTitleText;

  @NonNull
  public final TextView hrValueText;

  @NonNull
  public final View hrZDiv;

  @NonNull
  public final View hrZoneMaxDivider;

  @NonNull
  public final TextView hrZoneText;

  /**
   * Despite its name, include is a BackButtonBinding. The back button's views are reached as
   * fields of this nested binding, not directly on this class.
   */
  @NonNull
  public final BackButtonBinding include;

  @NonNull
  public final ConstraintLayout leaderBoard;

  @NonNull
  public final LinearLayout leaderBoardLL;

  @NonNull
  public final ProgressBar leaderBoardLoading;

  @NonNull
  public final ImageButton leaderButton;

  @NonNull
  public final ConstraintLayout leaderHeader;

  /**
   * leaderView and woBikeList are RecyclerViews. They show no rows until a caller gives them an
   * adapter, and they also need a layout manager unless the layout supplies one.
   */
  @NonNull
  public final RecyclerView leaderView;

  @NonNull
  public final TextView leaderboardMainText;

  @NonNull
  public final LinearLayout leaderboardTabsLayout;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayoutLeaderBoard;

  @NonNull
  public final CardView mainHi5Card;

  @NonNull
  public final CardView mainHi5ResultCard;

  @NonNull
  public final TextView mainHi5ResultText;

  @NonNull
  public final TextView mainHi5Title;

  @NonNull
  public final FrameLayout mainStatsBackground;

  @NonNull
  public final ConstraintLayout mainStatsContainer;

  @NonNull
  public final LinearLayout mainStatsLayout;

  @NonNull
  public final ImageButton musicBtn;

  @NonNull
  public final LinearLayout musicBtnLayout;

  @NonNull
  public final View musicBtnSpacer;

  @NonNull
  public final Button nextSong;

  @NonNull
  public final ConstraintLayout nowPlayingNotification;

  @NonNull
  public final ImageView openCloseStats;

  @NonNull
  public final ImageView openCloseTimer;

  @NonNull
  public final FrameLayout outputContainer;

  @NonNull
  public final TextView outputLabel;

  @NonNull
  public final WorkoutStatSectionTypeFullBinding outputLayout;

  @NonNull
  public final WorkoutStatSectionTypeBigBinding outputLayoutBig;

  @NonNull
  public final Button playPause;

  @NonNull
  public final View posAndOutputDivider;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final Button previousSong;

  @NonNull
  public final LinearLayout regularTimerLayout;

  @NonNull
  public final FrameLayout resistanceContainer;

  @NonNull
  public final WorkoutStatSectionTypeFullBinding resistanceLayout;

  @NonNull
  public final WorkoutStatSectionTypeBigBinding resistanceLayoutBig;

  @NonNull
  public final TextView ridersLabel;

  @NonNull
  public final TextView scrollToMeBtn;

  @NonNull
  public final TextView selectMusicText;

  @NonNull
  public final TextView songName;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final FrameLayout statsButtonContainer;

  @NonNull
  public final LinearLayout statsTimerLayout;

  @NonNull
  public final TextView textRideDetails;

  @NonNull
  public final TextView textRideDetailsTitle;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ImageButton timerBtn;

  @NonNull
  public final FrameLayout timerButtonContainer;

  @NonNull
  public final LinearLayout timerPopup;

  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final View topIncludedSelf;

  @NonNull
  public final ProgressBar videoLoading;

  @NonNull
  public final ImageButton volumeSliderButton;

  @NonNull
  public final View vsDiv;

  @NonNull
  public final RecyclerView woBikeList;

  @NonNull
  public final ConstraintLayout workoutMessage;

  @NonNull
  public final ConstraintLayout workoutRoot;

  @NonNull
  public final TextView workoutTimeElapsed;

  @NonNull
  public final TextView workoutTimeRemaining;

  @NonNull
  public final TextView workoutTitleText;

  /**
   * workoutVideo is an ExoPlayer PlayerView, while freestyleAdView above is a platform VideoView.
   * The two take different APIs for loading and controlling playback: a player object is attached
   * to the PlayerView, and a URI or path is set on the VideoView.
   */
  @NonNull
  public final PlayerView workoutVideo;

  /**
   * The bindable fields are protected and not final. Java starts them at false or null until the
   * matching setter runs, so each getter returns that default before the first set.
   */
  @Bindable
  protected boolean mIsFreestyle;

  @Bindable
  protected boolean mIsConnectBike;

  @Bindable
  protected boolean mIsRower;

  @Bindable
  protected boolean mIsSport;

  @Bindable
  protected boolean mIsEmile;

  @Bindable
  protected boolean mIsFlexBike;

  @Bindable
  protected boolean mIsTreadmill;

  @Bindable
  protected boolean mIsBluetoothBlocked;

  @Bindable
  protected WorkoutFragment mFragment;

  @Bindable
  protected MultiWorkoutObject mWorkoutItem;

  /**
   * Builds the binding from views that have already been found. The three leading parameters go to
   * ViewDataBinding, and each remaining one is stored in the field of the same name. Many
   * parameters share a type, and dozens are TextView, LinearLayout or View. A call that swapped
   * two of them would still compile but would wire a field to the wrong view, so the argument
   * order must match this list exactly.
   */
  protected FragmentWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LBEchelon, View LBEchelonBar, TextView LBFriends, View LBFriendsBar,
      TextView LBHRZone, View LBHRZoneBar, ImageView LBHide, TextView LBVS, View LBVSBar,
      LinearLayout LLEchelon, LinearLayout LLHeartRate, LinearLayout LLHrZone, LinearLayout LLVs,
      LinearLayout LLWorkoutTime, LinearLayout LLpositionAndOutput, ImageView albumCoverView,
      TextView artistName, ImageButton bigSliderCloseButton, View bigSliderDivider,
      TextView bigSliderHeaderView, TextView bigSliderInstructorText, TextView bigSliderMusicText,
      ImageView bigSliderResetIcon, LinearLayout bigSliderResetLayout, TextView bigSliderResetText,
      LinearLayout bigSliderTextLayout, SeekBar bigVolumeSliderSeekBar,
      ConstraintLayout bigVolumeSliderView, View bottomIncludedSelf, FrameLayout cadenceContainer,
      WorkoutStatSectionTypeFullBinding cadenceLayout,
      WorkoutStatSectionTypeBigBinding cadenceLayoutBig, Button cancelBtn, TextView connButton,
      LinearLayout deviceCancel, ConstraintLayout deviceSelectView, FrameLayout frameLayout,
      VideoView freestyleAdView, TextView hi5Option1, TextView hi5Option2, TextView hi5Option3,
      TextView hrAltLoadingView, ImageButton hrBtn, ImageView hrHeartImage, TextView hrMaxText,
      ConstraintLayout hrMonitorView, View hrSwatchBlue, View hrSwatchGreen,
      LinearLayout hrSwatchLayout, View hrSwatchOrange, View hrSwatchRed, View hrSwatchYellow,
      TextView hrTitleText, TextView hrValueText, View hrZDiv, View hrZoneMaxDivider,
      TextView hrZoneText, BackButtonBinding include, ConstraintLayout leaderBoard,
      LinearLayout leaderBoardLL, ProgressBar leaderBoardLoading, ImageButton leaderButton,
      ConstraintLayout leaderHeader, RecyclerView leaderView, TextView leaderboardMainText,
      LinearLayout leaderboardTabsLayout, LinearLayout linearLayout9,
      LinearLayout linearLayoutLeaderBoard, CardView mainHi5Card, CardView mainHi5ResultCard,
      TextView mainHi5ResultText, TextView mainHi5Title, FrameLayout mainStatsBackground,
      ConstraintLayout mainStatsContainer, LinearLayout mainStatsLayout, ImageButton musicBtn,
      LinearLayout musicBtnLayout, View musicBtnSpacer, Button nextSong,
      ConstraintLayout nowPlayingNotification, ImageView openCloseStats, ImageView openCloseTimer,
      FrameLayout outputContainer, TextView outputLabel, WorkoutStatSectionTypeFullBinding outputLayout,
      WorkoutStatSectionTypeBigBinding outputLayoutBig, Button playPause,
      View posAndOutputDivider, TextView positionLabel, Button previousSong,
      LinearLayout regularTimerLayout, FrameLayout resistanceContainer,
      WorkoutStatSectionTypeFullBinding resistanceLayout,
      WorkoutStatSectionTypeBigBinding resistanceLayoutBig, TextView ridersLabel,
      TextView scrollToMeBtn, TextView selectMusicText, TextView songName, SpinKitView spinKit,
      FrameLayout statsButtonContainer, LinearLayout statsTimerLayout,
      TextView textRideDetails, TextView textRideDetailsTitle, TextView textView15,
      ImageButton timerBtn, FrameLayout timerButtonContainer, LinearLayout timerPopup,
      ProgressBar timerProgressBar, View topIncludedSelf, ProgressBar videoLoading,
      ImageButton volumeSliderButton, View vsDiv, RecyclerView woBikeList,
      ConstraintLayout workoutMessage, ConstraintLayout workoutRoot, TextView workoutTimeElapsed,
      TextView workoutTimeRemaining, TextView workoutTitleText, PlayerView workoutVideo) {
    // Java requires the super call to come first. It hands the binding component, root view and
    // local field count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // None of these assignments checks for null, so a null argument would be stored as it is, even
    // though the field is marked @NonNull.
    this.LBEchelon = LBEchelon;
    this.LBEchelonBar = LBEchelonBar;
    this.LBFriends = LBFriends;
    this.LBFriendsBar = LBFriendsBar;
    this.LBHRZone = LBHRZone;
    this.LBHRZoneBar = LBHRZoneBar;
    this.LBHide = LBHide;
    this.LBVS = LBVS;
    this.LBVSBar = LBVSBar;
    this.LLEchelon = LLEchelon;
    this.LLHeartRate = LLHeartRate;
    this.LLHrZone = LLHrZone;
    this.LLVs = LLVs;
    this.LLWorkoutTime = LLWorkoutTime;
    this.LLpositionAndOutput = LLpositionAndOutput;
    this.albumCoverView = albumCoverView;
    this.artistName = artistName;
    this.bigSliderCloseButton = bigSliderCloseButton;
    this.bigSliderDivider = bigSliderDivider;
    this.bigSliderHeaderView = bigSliderHeaderView;
    this.bigSliderInstructorText = bigSliderInstructorText;
    this.bigSliderMusicText = bigSliderMusicText;
    this.bigSliderResetIcon = bigSliderResetIcon;
    this.bigSliderResetLayout = bigSliderResetLayout;
    this.bigSliderResetText = bigSliderResetText;
    this.bigSliderTextLayout = bigSliderTextLayout;
    this.bigVolumeSliderSeekBar = bigVolumeSliderSeekBar;
    this.bigVolumeSliderView = bigVolumeSliderView;
    this.bottomIncludedSelf = bottomIncludedSelf;
    this.cadenceContainer = cadenceContainer;
    this.cadenceLayout = cadenceLayout;
    this.cadenceLayoutBig = cadenceLayoutBig;
    this.cancelBtn = cancelBtn;
    this.connButton = connButton;
    this.deviceCancel = deviceCancel;
    this.deviceSelectView = deviceSelectView;
    this.frameLayout = frameLayout;
    this.freestyleAdView = freestyleAdView;
    this.hi5Option1 = hi5Option1;
    this.hi5Option2 = hi5Option2;
    this.hi5Option3 = hi5Option3;
    this.hrAltLoadingView = hrAltLoadingView;
    this.hrBtn = hrBtn;
    this.hrHeartImage = hrHeartImage;
    this.hrMaxText = hrMaxText;
    this.hrMonitorView = hrMonitorView;
    this.hrSwatchBlue = hrSwatchBlue;
    this.hrSwatchGreen = hrSwatchGreen;
    this.hrSwatchLayout = hrSwatchLayout;
    this.hrSwatchOrange = hrSwatchOrange;
    this.hrSwatchRed = hrSwatchRed;
    this.hrSwatchYellow = hrSwatchYellow;
    this.hrTitleText = hrTitleText;
    this.hrValueText = hrValueText;
    this.hrZDiv = hrZDiv;
    this.hrZoneMaxDivider = hrZoneMaxDivider;
    this.hrZoneText = hrZoneText;
    this.include = include;
    this.leaderBoard = leaderBoard;
    this.leaderBoardLL = leaderBoardLL;
    this.leaderBoardLoading = leaderBoardLoading;
    this.leaderButton = leaderButton;
    this.leaderHeader = leaderHeader;
    this.leaderView = leaderView;
    this.leaderboardMainText = leaderboardMainText;
    this.leaderboardTabsLayout = leaderboardTabsLayout;
    this.linearLayout9 = linearLayout9;
    this.linearLayoutLeaderBoard = linearLayoutLeaderBoard;
    this.mainHi5Card = mainHi5Card;
    this.mainHi5ResultCard = mainHi5ResultCard;
    this.mainHi5ResultText = mainHi5ResultText;
    this.mainHi5Title = mainHi5Title;
    this.mainStatsBackground = mainStatsBackground;
    this.mainStatsContainer = mainStatsContainer;
    this.mainStatsLayout = mainStatsLayout;
    this.musicBtn = musicBtn;
    this.musicBtnLayout = musicBtnLayout;
    this.musicBtnSpacer = musicBtnSpacer;
    this.nextSong = nextSong;
    this.nowPlayingNotification = nowPlayingNotification;
    this.openCloseStats = openCloseStats;
    this.openCloseTimer = openCloseTimer;
    this.outputContainer = outputContainer;
    this.outputLabel = outputLabel;
    this.outputLayout = outputLayout;
    this.outputLayoutBig = outputLayoutBig;
    this.playPause = playPause;
    this.posAndOutputDivider = posAndOutputDivider;
    this.positionLabel = positionLabel;
    this.previousSong = previousSong;
    this.regularTimerLayout = regularTimerLayout;
    this.resistanceContainer = resistanceContainer;
    this.resistanceLayout = resistanceLayout;
    this.resistanceLayoutBig = resistanceLayoutBig;
    this.ridersLabel = ridersLabel;
    this.scrollToMeBtn = scrollToMeBtn;
    this.selectMusicText = selectMusicText;
    this.songName = songName;
    this.spinKit = spinKit;
    this.statsButtonContainer = statsButtonContainer;
    this.statsTimerLayout = statsTimerLayout;
    this.textRideDetails = textRideDetails;
    this.textRideDetailsTitle = textRideDetailsTitle;
    this.textView15 = textView15;
    this.timerBtn = timerBtn;
    this.timerButtonContainer = timerButtonContainer;
    this.timerPopup = timerPopup;
    this.timerProgressBar = timerProgressBar;
    this.topIncludedSelf = topIncludedSelf;
    this.videoLoading = videoLoading;
    this.volumeSliderButton = volumeSliderButton;
    this.vsDiv = vsDiv;
    this.woBikeList = woBikeList;
    this.workoutMessage = workoutMessage;
    this.workoutRoot = workoutRoot;
    this.workoutTimeElapsed = workoutTimeElapsed;
    this.workoutTimeRemaining = workoutTimeRemaining;
    this.workoutTitleText = workoutTitleText;
    this.workoutVideo = workoutVideo;
  }

  /**
   * Each flag has an abstract setter paired with a concrete getter that returns the protected
   * field. An implementation of setIsFreestyle must therefore write mIsFreestyle, and the same
   * holds for every other flag, or the getter keeps returning the old value.
   */
  public abstract void setIsFreestyle(boolean isFreestyle);

  public boolean getIsFreestyle() {
    return mIsFreestyle;
  }

  public abstract void setIsConnectBike(boolean isConnectBike);

  public boolean getIsConnectBike() {
    return mIsConnectBike;
  }

  public abstract void setIsRower(boolean isRower);

  public boolean getIsRower() {
    return mIsRower;
  }

  public abstract void setIsSport(boolean isSport);

  public boolean getIsSport() {
    return mIsSport;
  }

  public abstract void setIsEmile(boolean isEmile);

  public boolean getIsEmile() {
    return mIsEmile;
  }

  public abstract void setIsFlexBike(boolean isFlexBike);

  public boolean getIsFlexBike() {
    return mIsFlexBike;
  }

  public abstract void setIsTreadmill(boolean isTreadmill);

  public boolean getIsTreadmill() {
    return mIsTreadmill;
  }

  public abstract void setIsBluetoothBlocked(boolean isBluetoothBlocked);

  public boolean getIsBluetoothBlocked() {
    return mIsBluetoothBlocked;
  }

  public abstract void setFragment(@Nullable WorkoutFragment fragment);

  @Nullable
  public WorkoutFragment getFragment() {
    return mFragment;
  }

  public abstract void setWorkoutItem(@Nullable MultiWorkoutObject workoutItem);

  @Nullable
  public MultiWorkoutObject getWorkoutItem() {
    return mWorkoutItem;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent() as the binding component. Callers with no
   * component of their own use this overload instead of the deprecated one below.
   */
  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_workout using root for layout parameters. When attachToRoot is true
   * and root is non-null, the new tree is also added to root, as LayoutInflater.inflate does.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutBinding>inflateInternal(inflater, R.layout.fragment_workout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no parent layout parameters and is not attached
   * anywhere. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the detached tree described for the one-argument inflate.
    return ViewDataBinding.<FragmentWorkoutBinding>inflateInternal(inflater, R.layout.fragment_workout, null, false, component);
  }

  public static FragmentWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding type to return, and that is
    // what makes the cast to FragmentWorkoutBinding hold.
    return (FragmentWorkoutBinding)bind(component, view, R.layout.fragment_workout);
  }
}
