/*
 * Typed handle to the fragment_firmware layout: a title, a logo, two text views, a
 * check-for-update button and an included back-button binding. The inflate and bind methods give
 * the layout id to ViewDataBinding, which creates the concrete subclass. That subclass passes each
 * located view into the protected constructor, which keeps it in a public final field.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final Button checkForUpdateButton;

  @NonNull
  public final TextView coreTitle;

  /**
   * Binding of the included back_button layout, so its bindings and lifecycle owner are driven
   * through this one.
   */
  @NonNull
  public final BackButtonBinding firmwareBackButton;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final TextView firmwareText2;

  @NonNull
  public final ImageView logo;

  /**
   * The argument order must match the cast list in the subclass constructor.
   */
  protected FragmentFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkForUpdateButton, TextView coreTitle, BackButtonBinding firmwareBackButton,
      TextView firmwareText, TextView firmwareText2, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkForUpdateButton = checkForUpdateButton;
    this.coreTitle = coreTitle;
    this.firmwareBackButton = firmwareBackButton;
    this.firmwareText = firmwareText;
    this.firmwareText2 = firmwareText2;
    this.logo = logo;
  }

  /**
   * Inflates fragment_firmware under the optional parent with the default binding component,
   * attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, root, attachToRoot, component);
  }

  /**
   * Parentless inflation; the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_firmware.
   */
  public static FragmentFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFirmwareBinding)bind(component, view, R.layout.fragment_firmware);
  }
}
