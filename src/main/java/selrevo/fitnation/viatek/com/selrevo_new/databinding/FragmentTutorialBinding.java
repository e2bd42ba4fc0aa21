/*
 * Holds the tutorial screen's title text, loading spinner, video list and nested
 * BackButtonBinding, and supplies the static inflate and bind factories. The back button is a
 * binding of its own rather than a view, so callers reach its views through tutorialBackButton.
 * Each factory passes the fragment_tutorial layout id to ViewDataBinding, using the default
 * component unless a caller supplies one.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the tutorial videos screen (fragment_tutorial); its back button is the included back_button layout.
 */
public abstract class FragmentTutorialBinding extends ViewDataBinding {
  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final BackButtonBinding tutorialBackButton;

  @NonNull
  public final ProgressBar tutorialLoading;

  @NonNull
  public final RecyclerView tutorialRV;

  protected FragmentTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coreTitle,
      BackButtonBinding tutorialBackButton,
      ProgressBar tutorialLoading,
      RecyclerView tutorialRV) {
    // The subclass passes 1 as the local field count: one observed slot for the nested back-button
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.coreTitle = coreTitle;
    this.tutorialBackButton = tutorialBackButton;
    this.tutorialLoading = tutorialLoading;
    this.tutorialRV = tutorialRV;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component-taking overload, so both forms share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere.
    return ViewDataBinding.<FragmentTutorialBinding>inflateInternal(inflater, R.layout.fragment_tutorial, null, false, component);
  }

  public static FragmentTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be a fragment_tutorial root. The base bind returns a general binding,
    // which is cast here.
    return (FragmentTutorialBinding)bind(component, view, R.layout.fragment_tutorial);
  }
}
