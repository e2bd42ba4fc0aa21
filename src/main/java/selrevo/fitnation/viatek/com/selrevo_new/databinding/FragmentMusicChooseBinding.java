/*
 * Declares the abstract binding for the music-choose layout. It exposes the layout's TabLayout and
 * ViewPager as final fields set once by the constructor, and it has no bindable variables. The
 * static inflate and bind overloads create or attach a binding for R.layout.fragment_music_choose,
 * and the variants without a component use DataBindingUtil's default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentMusicChooseBinding extends ViewDataBinding {

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The subclass passes the two views taken from the inflated tree. Positional order matters:
   * tabLayout first, then viewPager.
   */
  protected FragmentMusicChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TabLayout tabLayout
      , ViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMusicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMusicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes fragment_music_choose is bound to this class.
    return (FragmentMusicChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_choose, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMusicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMusicChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (FragmentMusicChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_choose, null, false, bindingComponent);
  }
  public static FragmentMusicChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentMusicChooseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMusicChooseBinding)bind(bindingComponent, view, R.layout.fragment_music_choose);
  }
}
