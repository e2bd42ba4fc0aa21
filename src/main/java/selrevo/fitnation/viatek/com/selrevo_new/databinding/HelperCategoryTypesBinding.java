/*
 * Declares the view fields and the inflate and bind entry points for the helper_category_types
 * layout: a row of four groups, each made of a container, an icon and a label. The subclass
 * supplies setClassType and the binding logic. Callers get an instance from one of the static
 * inflate or bind methods and then set the class type string.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class HelperCategoryTypesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout featuredTypeFourLL;

  @NonNull
  public final LinearLayout featuredTypeOneLL;

  @NonNull
  public final LinearLayout featuredTypeThreeLL;

  @NonNull
  public final LinearLayout featuredTypeTwoLL;

  @NonNull
  public final ImageView fourIcon;

  @NonNull
  public final TextView fourText;

  @NonNull
  public final ImageView oneIcon;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final ImageView threeIcon;

  @NonNull
  public final TextView threeText;

  @NonNull
  public final ImageView twoIcon;

  @NonNull
  public final TextView twoText;

  /**
   * Read by the subclass's executeBindings to decide which group looks selected; stays null until
   * setClassType is called.
   */
  @Bindable
  protected String mClassType;

  /**
   * The views arrive already resolved from the subclass's bindings array; _localFieldCount is the
   * number of observed local fields.
   */
  protected HelperCategoryTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout featuredTypeFourLL, LinearLayout featuredTypeOneLL,
      LinearLayout featuredTypeThreeLL, LinearLayout featuredTypeTwoLL, ImageView fourIcon,
      TextView fourText, ImageView oneIcon, TextView oneText, ImageView threeIcon, TextView threeText,
      ImageView twoIcon, TextView twoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredTypeFourLL = featuredTypeFourLL;
    this.featuredTypeOneLL = featuredTypeOneLL;
    this.featuredTypeThreeLL = featuredTypeThreeLL;
    this.featuredTypeTwoLL = featuredTypeTwoLL;
    this.fourIcon = fourIcon;
    this.fourText = fourText;
    this.oneIcon = oneIcon;
    this.oneText = oneText;
    this.threeIcon = threeIcon;
    this.threeText = threeText;
    this.twoIcon = twoIcon;
    this.twoText = twoText;
  }

  public abstract void setClassType(@Nullable String classType);

  @Nullable
  public String getClassType() {
    return mClassType;
  }

  @NonNull
  public static HelperCategoryTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelperCategoryTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelperCategoryTypesBinding>inflateInternal(inflater, R.layout.helper_category_types, root, attachToRoot, component);
  }

  @NonNull
  public static HelperCategoryTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelperCategoryTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return ViewDataBinding.<HelperCategoryTypesBinding>inflateInternal(inflater, R.layout.helper_category_types, null, false, component);
  }

  public static HelperCategoryTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelperCategoryTypesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from helper_category_types.
    return (HelperCategoryTypesBinding)bind(component, view, R.layout.helper_category_types);
  }
}
