/*
 * Offers the inflate and bind entry points for the fragment_onboarding_style_one layout, whose
 * binding exposes no view fields. Overloads without a component fall back to DataBindingUtil's
 * default component and then share one inflateInternal or bind path keyed by the layout id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the fragment_onboarding_style_one layout, which the app's mapper names; it binds no
 * view.
 */
public abstract class FragmentOnboardingStyleOneBinding extends ViewDataBinding {
  /**
   * Takes no views, so a subclass only forwards the component, the root and the local field count.
   */
  protected FragmentOnboardingStyleOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOnboardingStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<FragmentOnboardingStyleOneBinding>inflateInternal(inflater, R.layout.fragment_onboarding_style_one, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingStyleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no layout params from a parent and
    // is not attached.
    return ViewDataBinding.<FragmentOnboardingStyleOneBinding>inflateInternal(inflater, R.layout.fragment_onboarding_style_one, null, false, component);
  }

  public static FragmentOnboardingStyleOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingStyleOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from fragment_onboarding_style_one.
    return (FragmentOnboardingStyleOneBinding)bind(component, view, R.layout.fragment_onboarding_style_one);
  }
}
