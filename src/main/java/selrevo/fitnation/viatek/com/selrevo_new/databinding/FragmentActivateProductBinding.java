/*
 * Holds typed references to the views of the fragment_activate_product layout, plus two boolean
 * flags, showActivation and showSerial, that decide whether the activation-number and
 * serial-number views are shown. The static inflate and bind methods get an instance through
 * ViewDataBinding, which returns a concrete subclass. Callers then set the flags through the
 * abstract setters, and the subclass applies them to view visibility on a later binding pass. The
 * getters only read back the last value a setter stored.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentActivateProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView activateHeader;

  @NonNull
  public final TextView activateNumber;

  @NonNull
  public final TextView activatePurchased;

  @NonNull
  public final LinearLayout activatePurchasedContainer;

  @NonNull
  public final View activationDiv;

  @NonNull
  public final ProgressBar activationLoading;

  @NonNull
  public final EditText activationNumber;

  @NonNull
  public final View bottom;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final View dateDiv;

  @NonNull
  public final TextView datePurchased;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerActivate1;

  @NonNull
  public final Spinner purchasedFrom;

  @NonNull
  public final TextView serial;

  @NonNull
  public final View serialDiv;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final TextView storePurchased;

  /**
   * Backing value for getShowActivation. The subclass setter writes it and schedules a rebind.
   * Assigning the field directly changes no view until some other call triggers a binding pass.
   */
  @Bindable
  protected boolean mShowActivation;

  /**
   * Backing value for getShowSerial. Like mShowActivation, it reaches the views only through a
   * binding pass.
   */
  @Bindable
  protected boolean mShowSerial;

  /**
   * Each view argument is the instance the subclass pulled out of the inflated layout. It is
   * stored once in a final field and never replaced afterwards.
   */
  protected FragmentActivateProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activateHeader, TextView activateNumber, TextView activatePurchased,
      LinearLayout activatePurchasedContainer, View activationDiv, ProgressBar activationLoading,
      EditText activationNumber, View bottom, Button btnSubmit, View dateDiv,
      TextView datePurchased, TextView dateText, View dividerActivate1, Spinner purchasedFrom,
      TextView serial, View serialDiv, EditText serialNumber, TextView storePurchased) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateHeader = activateHeader;
    this.activateNumber = activateNumber;
    this.activatePurchased = activatePurchased;
    this.activatePurchasedContainer = activatePurchasedContainer;
    this.activationDiv = activationDiv;
    this.activationLoading = activationLoading;
    this.activationNumber = activationNumber;
    this.bottom = bottom;
    this.btnSubmit = btnSubmit;
    this.dateDiv = dateDiv;
    this.datePurchased = datePurchased;
    this.dateText = dateText;
    this.dividerActivate1 = dividerActivate1;
    this.purchasedFrom = purchasedFrom;
    this.serial = serial;
    this.serialDiv = serialDiv;
    this.serialNumber = serialNumber;
    this.storePurchased = storePurchased;
  }

  /**
   * The subclass implementation stores the flag, marks it dirty and requests a rebind. The
   * visibility change therefore lands on a later frame unless executePendingBindings is called.
   */
  public abstract void setShowActivation(boolean showActivation);

  public boolean getShowActivation() {
    return mShowActivation;
  }

  public abstract void setShowSerial(boolean showSerial);

  public boolean getShowSerial() {
    return mShowSerial;
  }

  /**
   * Passes no parent and attachToRoot false, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentActivateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActivateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the next method. inflateInternal inflates
   * R.layout.fragment_activate_product and returns the binding attached to the new root.
   */
  @NonNull
  @Deprecated
  public static FragmentActivateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivateProductBinding>inflateInternal(inflater, R.layout.fragment_activate_product, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentActivateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActivateProductBinding>inflateInternal(inflater, R.layout.fragment_activate_product, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_activate_product layout. The binding
   * is looked up by that layout id and cast to this type.
   */
  public static FragmentActivateProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivateProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActivateProductBinding)bind(component, view, R.layout.fragment_activate_product);
  }
}
