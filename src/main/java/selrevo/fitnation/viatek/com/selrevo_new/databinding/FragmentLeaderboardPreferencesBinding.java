/*
 * Declares typed handles to every view on the leaderboard preferences screen, plus the included
 * back-button binding, and the static ways to obtain such a binding. The screen has editable
 * nickname, comment and weight fields, image and birthday pickers shown as image views, a text
 * view that shows the birthday, hint and header labels, and an update button. No bindable values
 * are declared, so the views are read and written only through these fields. All factory overloads
 * resolve to inflateInternal or bind with R.layout.fragment_leaderboard_preferences, using the
 * default binding component when none is given. A subclass supplies every field through the
 * protected constructor.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the leaderboard preferences screen (fragment_leaderboard_preferences); its back button is the included back_button layout.
 */
public abstract class FragmentLeaderboardPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdatePreferences;

  @NonNull
  public final TextView coreTitle;

  /**
   * editBirthday is an ImageView, while the birthday value itself appears in the showBirthday
   * TextView.
   */
  @NonNull
  public final ImageView editBirthday;

  @NonNull
  public final TextView editBirthdayHint;

  /**
   * The comment, nickname and weight are EditTexts; the TextViews named with Hint and Header are
   * separate labels.
   */
  @NonNull
  public final EditText editComment;

  @NonNull
  public final TextView editCommentHeader;

  /**
   * An ImageView with its own header and hint label.
   */
  @NonNull
  public final ImageView editImage;

  @NonNull
  public final TextView editImageHeader;

  @NonNull
  public final TextView editImageHint;

  @NonNull
  public final EditText editNickname;

  @NonNull
  public final TextView editNicknameHeader;

  @NonNull
  public final TextView editNicknameHint;

  @NonNull
  public final EditText editWeight;

  @NonNull
  public final TextView editWeightHint;

  /**
   * A whole child binding rather than a view, so its views are reached through it.
   */
  @NonNull
  public final BackButtonBinding leaderboardPrefsBackButton;

  @NonNull
  public final TextView showBirthday;

  /**
   * Parameters follow the field order, and a subclass must pass its mapped views in exactly this
   * order, since each is assigned by position.
   */
  protected FragmentLeaderboardPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdatePreferences,
      TextView coreTitle,
      ImageView editBirthday,
      TextView editBirthdayHint,
      EditText editComment,
      TextView editCommentHeader,
      ImageView editImage,
      TextView editImageHeader,
      TextView editImageHint,
      EditText editNickname,
      TextView editNicknameHeader,
      TextView editNicknameHint,
      EditText editWeight,
      TextView editWeightHint,
      BackButtonBinding leaderboardPrefsBackButton,
      TextView showBirthday) {
    // The local field count passed here is how many observed children the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatePreferences = btnUpdatePreferences;
    this.coreTitle = coreTitle;
    this.editBirthday = editBirthday;
    this.editBirthdayHint = editBirthdayHint;
    this.editComment = editComment;
    this.editCommentHeader = editCommentHeader;
    this.editImage = editImage;
    this.editImageHeader = editImageHeader;
    this.editImageHint = editImageHint;
    this.editNickname = editNickname;
    this.editNicknameHeader = editNicknameHeader;
    this.editNicknameHint = editNicknameHint;
    this.editWeight = editWeight;
    this.editWeightHint = editWeightHint;
    this.leaderboardPrefsBackButton = leaderboardPrefsBackButton;
    this.showBirthday = showBirthday;
  }

  @NonNull
  public static FragmentLeaderboardPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeaderboardPreferencesBinding>inflateInternal(inflater, R.layout.fragment_leaderboard_preferences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaderboardPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderboardPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentLeaderboardPreferencesBinding>inflateInternal(inflater, R.layout.fragment_leaderboard_preferences, null, false, component);
  }

  public static FragmentLeaderboardPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderboardPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_leaderboard_preferences.
    return (FragmentLeaderboardPreferencesBinding)bind(component, view, R.layout.fragment_leaderboard_preferences);
  }
}
