/*
 * Declares the view references of the fragment_settings layout and the static factories that
 * inflate or bind it. The concrete subclass supplies the mapped views through the protected
 * constructor. No binding variables are declared, so callers only read the public fields. The
 * inflate variants differ in whether a parent is given and whether the view is attached to it;
 * each one ends in inflateInternal with R.layout.fragment_settings.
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

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView coreTitle;
    @NonNull
    public final android.widget.LinearLayout measurementClickContainer;
    @NonNull
    public final android.widget.TextView measurementType;
    @NonNull
    public final selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding settingsBackButton;
    @NonNull
    public final android.view.View settingsDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolBar;
    @NonNull
    public final android.widget.TextView unitType;

  /**
   * Each argument is stored in the final field of the same name, so the subclass must pass them in
   * this order. _localFieldCount tells the parent how many observed fields to track.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView coreTitle
      , android.widget.LinearLayout measurementClickContainer
      , android.widget.TextView measurementType
      , selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding settingsBackButton
      , android.view.View settingsDivider
      , androidx.constraintlayout.widget.ConstraintLayout toolBar
      , android.widget.TextView unitType
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coreTitle = coreTitle;
    this.measurementClickContainer = measurementClickContainer;
    this.measurementType = measurementType;
    this.settingsBackButton = settingsBackButton;
    this.settingsDivider = settingsDivider;
    this.toolBar = toolBar;
    this.unitType = unitType;
  }
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil; the four-argument form does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout params.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached to anything and the caller must add
    // it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree for R.layout.fragment_settings and casts the result to this
    // type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
