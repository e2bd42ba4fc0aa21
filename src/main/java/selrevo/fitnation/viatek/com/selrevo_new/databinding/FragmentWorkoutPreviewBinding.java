/*
 * Gives final references to the views of R.layout.fragment_workout_preview, including a nested
 * BackButtonBinding for its back button, and holds one bindable variable, a MultiWorkoutObject.
 * Instances come from the static inflate or bind methods. setWorkoutItem is abstract, so a
 * concrete subclass stores the item, and getWorkoutItem reads it back from the protected field.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

public abstract class FragmentWorkoutPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addAllPlaylistView;

  @NonNull
  public final TextView addSongsText;

  @NonNull
  public final TextView classPlaylistText;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final ImageView musicImg;

  @NonNull
  public final LinearLayout musicPreviewView;

  @NonNull
  public final RecyclerView playlistRecylerView;

  @NonNull
  public final View playlistSpacer;

  /**
   * A nested binding rather than a view, so the back button's views are fields of
   * previewBackButton and not of this class.
   */
  @NonNull
  public final BackButtonBinding previewBackButton;

  @NonNull
  public final TextView workoutPreviewAvgDescriptor;

  @NonNull
  public final TextView workoutPreviewAvgRating;

  @NonNull
  public final TextView workoutPreviewDescription;

  @NonNull
  public final TextView workoutPreviewErating;

  @NonNull
  public final TextView workoutPreviewEratingDescriptor;

  @NonNull
  public final ImageView workoutPreviewImg;

  @NonNull
  public final TextView workoutPreviewInstructor;

  @NonNull
  public final TextView workoutPreviewName;

  @NonNull
  public final Button workoutPreviewPlayWorkout;

  /**
   * Java starts this field as null, so getWorkoutItem returns null until setWorkoutItem runs.
   */
  @Bindable
  protected MultiWorkoutObject mWorkoutItem;

  /**
   * Stores each view argument in the field of the same name, with no null check. Many arguments
   * are TextView, so their order must match this parameter list or fields would point at the wrong
   * views.
   */
  protected FragmentWorkoutPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addAllPlaylistView, TextView addSongsText,
      TextView classPlaylistText, TextView coreTitle, ImageView musicImg,
      LinearLayout musicPreviewView, RecyclerView playlistRecylerView, View playlistSpacer,
      BackButtonBinding previewBackButton, TextView workoutPreviewAvgDescriptor,
      TextView workoutPreviewAvgRating, TextView workoutPreviewDescription,
      TextView workoutPreviewErating, TextView workoutPreviewEratingDescriptor,
      ImageView workoutPreviewImg, TextView workoutPreviewInstructor, TextView workoutPreviewName,
      Button workoutPreviewPlayWorkout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAllPlaylistView = addAllPlaylistView;
    this.addSongsText = addSongsText;
    this.classPlaylistText = classPlaylistText;
    this.coreTitle = coreTitle;
    this.musicImg = musicImg;
    this.musicPreviewView = musicPreviewView;
    this.playlistRecylerView = playlistRecylerView;
    this.playlistSpacer = playlistSpacer;
    this.previewBackButton = previewBackButton;
    this.workoutPreviewAvgDescriptor = workoutPreviewAvgDescriptor;
    this.workoutPreviewAvgRating = workoutPreviewAvgRating;
    this.workoutPreviewDescription = workoutPreviewDescription;
    this.workoutPreviewErating = workoutPreviewErating;
    this.workoutPreviewEratingDescriptor = workoutPreviewEratingDescriptor;
    this.workoutPreviewImg = workoutPreviewImg;
    this.workoutPreviewInstructor = workoutPreviewInstructor;
    this.workoutPreviewName = workoutPreviewName;
    this.workoutPreviewPlayWorkout = workoutPreviewPlayWorkout;
  }

  /**
   * An implementation must write mWorkoutItem, since getWorkoutItem below returns only that field.
   */
  public abstract void setWorkoutItem(@Nullable MultiWorkoutObject workoutItem);

  @Nullable
  public MultiWorkoutObject getWorkoutItem() {
    return mWorkoutItem;
  }

  @NonNull
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. When attachToRoot is true and root is non-null, the new
    // tree is also added to root.
    return ViewDataBinding.<FragmentWorkoutPreviewBinding>inflateInternal(inflater, R.layout.fragment_workout_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is built detached, and the caller must add getRoot()
    // to a container.
    return ViewDataBinding.<FragmentWorkoutPreviewBinding>inflateInternal(inflater, R.layout.fragment_workout_preview, null, false, component);
  }

  public static FragmentWorkoutPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding type that comes back, which is what makes this
    // cast hold.
    return (FragmentWorkoutPreviewBinding)bind(component, view, R.layout.fragment_workout_preview);
  }
}
