/*
 * Typed handle to the views of the fragment_email layout, a settings screen of section headers,
 * dividers and Switch toggles with an included back-button binding. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the concrete subclass. That subclass
 * hands each located view to the protected constructor, which keeps it in a public final field.
 * Callers read the switches and headers straight from these fields. The class holds no other state
 * and declares no layout variables.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomSectionHeader;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final View dividerAudio1;

  @NonNull
  public final View dividerAudio2;

  @NonNull
  public final View dividerAudio3;

  @NonNull
  public final View dividerEmail1;

  @NonNull
  public final View dividerEmail2;

  @NonNull
  public final View dividerEmail3;

  @NonNull
  public final View dividerEmail4;

  @NonNull
  public final View dividerEmail5;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Switch emailAfterRide;

  /**
   * Binding of the included back_button layout rather than a plain view, so its pending bindings
   * and lifecycle owner are driven through this binding by the subclass.
   */
  @NonNull
  public final BackButtonBinding emailBackButton;

  @NonNull
  public final Switch emailCommunity;

  @NonNull
  public final Switch emailNotifications;

  @NonNull
  public final Switch emailPromo;

  @NonNull
  public final Switch emailSales;

  @NonNull
  public final Switch switchAudioBackground;

  @NonNull
  public final Switch switchFreestyleAds;

  @NonNull
  public final TextView topSectionHeader;

  /**
   * Called by the concrete subclass once it has located every view; the arguments arrive in the
   * order declared here, so the subclass's cast list must match it one for one.
   */
  protected FragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomSectionHeader, TextView coreTitle, View dividerAudio1, View dividerAudio2,
      View dividerAudio3, View dividerEmail1, View dividerEmail2, View dividerEmail3,
      View dividerEmail4, View dividerEmail5, View dividerTop, Switch emailAfterRide,
      BackButtonBinding emailBackButton, Switch emailCommunity, Switch emailNotifications,
      Switch emailPromo, Switch emailSales, Switch switchAudioBackground,
      Switch switchFreestyleAds, TextView topSectionHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSectionHeader = bottomSectionHeader;
    this.coreTitle = coreTitle;
    this.dividerAudio1 = dividerAudio1;
    this.dividerAudio2 = dividerAudio2;
    this.dividerAudio3 = dividerAudio3;
    this.dividerEmail1 = dividerEmail1;
    this.dividerEmail2 = dividerEmail2;
    this.dividerEmail3 = dividerEmail3;
    this.dividerEmail4 = dividerEmail4;
    this.dividerEmail5 = dividerEmail5;
    this.dividerTop = dividerTop;
    this.emailAfterRide = emailAfterRide;
    this.emailBackButton = emailBackButton;
    this.emailCommunity = emailCommunity;
    this.emailNotifications = emailNotifications;
    this.emailPromo = emailPromo;
    this.emailSales = emailSales;
    this.switchAudioBackground = switchAudioBackground;
    this.switchFreestyleAds = switchFreestyleAds;
    this.topSectionHeader = topSectionHeader;
  }

  /**
   * Inflates fragment_email under the optional parent, attaching it only when attachToRoot is
   * true, with the default binding component.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path of the parented overloads: inflateInternal inflates R.layout.fragment_email and
   * returns the binding for it.
   */
  @NonNull
  @Deprecated
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_email; unlike inflate, the result is not marked
   * NonNull.
   */
  public static FragmentEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind resolving the binding for R.layout.fragment_email, the layout this
    // type describes.
    return (FragmentEmailBinding)bind(component, view, R.layout.fragment_email);
  }
}
