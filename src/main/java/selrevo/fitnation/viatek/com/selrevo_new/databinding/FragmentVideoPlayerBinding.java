/*
 * Exposes the video player screen's PlayerView, title text and nested BackButtonBinding (named
 * include) as public fields. Unlike the others, it offers only one inflate and one bind. Both are
 * fixed to DataBindingUtil's default component and the fragment_video_player layout id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the video player screen (fragment_video_player): the player view, the video's
 * title and the included back_button layout.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final BackButtonBinding include;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final PlayerView videoPlayer;

  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackButtonBinding include,
      TextView txtVideoTitle,
      PlayerView videoPlayer) {
    // The fields are set once here from the subclass's casts and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.txtVideoTitle = txtVideoTitle;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes straight to inflateInternal. No overload takes a component or inflates without a
    // parent.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    return (FragmentVideoPlayerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_player);
  }
}
