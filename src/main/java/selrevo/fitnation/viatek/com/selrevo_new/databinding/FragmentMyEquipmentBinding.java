/*
 * Declares the abstract binding for the equipment-list screen. It holds final references to the
 * list, the loading bar, the header views and the empty-state views, plus one bindable flag,
 * mIsEmpty, whose abstract setter a subclass implements. The back button comes from an included
 * layout, so it is exposed as its own BackButtonBinding rather than as a view. The static inflate
 * and bind overloads target R.layout.fragment_my_equipment.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * getIsEmpty returns the stored flag, false until setIsEmpty has run.
 */
public abstract class FragmentMyEquipmentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected boolean mIsEmpty;

  public final ImageView addEquipment;

  public final TextView coreTitle;

  public final TextView descriptiveText;

  public final View headerDivider;

  /**
   * A nested binding for the included back-button layout. Its views are reached through this
   * object.
   */
  @NonNull
  public final BackButtonBinding myEquipBackButton;

  public final RecyclerView myEquipmentList;

  public final ProgressBar myEquipmentLoading;

  @NonNull
  public final TextView noEquipAdd;

  @NonNull
  public final ImageView noEquipIcon;

  public final TextView noEquipText;

  /**
   * The views are matched by position, so the argument order must follow this parameter list
   * exactly.
   */
  protected FragmentMyEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView addEquipment
      , TextView coreTitle
      , TextView descriptiveText
      , View headerDivider
      , BackButtonBinding myEquipBackButton
      , RecyclerView myEquipmentList
      , ProgressBar myEquipmentLoading
      , TextView noEquipAdd
      , ImageView noEquipIcon
      , TextView noEquipText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEquipment = addEquipment;
    this.coreTitle = coreTitle;
    this.descriptiveText = descriptiveText;
    this.headerDivider = headerDivider;
    this.myEquipBackButton = myEquipBackButton;
    this.myEquipmentList = myEquipmentList;
    this.myEquipmentLoading = myEquipmentLoading;
    this.noEquipAdd = noEquipAdd;
    this.noEquipIcon = noEquipIcon;
    this.noEquipText = noEquipText;
  }

  /**
   * The subclass implements how a new value is stored and rebound.
   */
  public abstract void setIsEmpty(boolean IsEmpty);
  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentMyEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMyEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes fragment_my_equipment is bound to this class.
    return (FragmentMyEquipmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_equipment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMyEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMyEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return (FragmentMyEquipmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_equipment, null, false, bindingComponent);
  }
  public static FragmentMyEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentMyEquipmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding for an already inflated view, and the result is cast to
    // this type.
    return (FragmentMyEquipmentBinding)bind(bindingComponent, view, R.layout.fragment_my_equipment);
  }
}
