/*
 * Declares the binding for the music_tabs layout, which exposes a single RecyclerView, along with
 * the static inflate and bind entry points that produce it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class MusicTabsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView musicListRV;

  /**
   * The RecyclerView arrives already resolved from the subclass's bindings array; the base class
   * keeps the component, root and field count.
   */
  protected MusicTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView musicListRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicListRV = musicListRV;
  }

  @NonNull
  public static MusicTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; the default binding component
    // is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicTabsBinding>inflateInternal(inflater, R.layout.music_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static MusicTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return ViewDataBinding.<MusicTabsBinding>inflateInternal(inflater, R.layout.music_tabs, null, false, component);
  }

  public static MusicTabsBinding bind(@NonNull View view) {
    // Binds a view already inflated from music_tabs, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicTabsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MusicTabsBinding)bind(component, view, R.layout.music_tabs);
  }
}
