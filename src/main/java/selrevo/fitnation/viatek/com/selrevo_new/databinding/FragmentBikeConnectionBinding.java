/*
 * Holds typed references to the three views of the fragment_bike_connection layout: a
 * RecyclerView, a skip button and a TextView. It declares no bindable variables, so callers use it
 * only to reach these views and wire them up themselves. Every inflate and bind overload resolves
 * R.layout.fragment_bike_connection through ViewDataBinding and returns the concrete subclass.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentBikeConnectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bikeList;

  @NonNull
  public final Button skipConnection;

  @NonNull
  public final TextView textView5;

  /**
   * Stores each view once in a final field. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentBikeConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bikeList, Button skipConnection, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bikeList = bikeList;
    this.skipConnection = skipConnection;
    this.textView5 = textView5;
  }

  /**
   * Inflates with no parent and attachToRoot false, through the default component.
   */
  @NonNull
  public static FragmentBikeConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and with attachToRoot true the inflated view is added to root as
   * well.
   */
  @NonNull
  public static FragmentBikeConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads end here or in the next method, where inflateInternal does the inflation
   * for R.layout.fragment_bike_connection.
   */
  @NonNull
  @Deprecated
  public static FragmentBikeConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBikeConnectionBinding>inflateInternal(inflater, R.layout.fragment_bike_connection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBikeConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBikeConnectionBinding>inflateInternal(inflater, R.layout.fragment_bike_connection, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_bike_connection layout. The binding is
   * looked up by that layout id and cast to this type.
   */
  public static FragmentBikeConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBikeConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBikeConnectionBinding)bind(component, view, R.layout.fragment_bike_connection);
  }
}
