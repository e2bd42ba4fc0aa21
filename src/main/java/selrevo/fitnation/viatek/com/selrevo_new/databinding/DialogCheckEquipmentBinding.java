/*
 * Typed handle on the dialog_check_equipment layout, holding the add button, the preview button
 * and the close image. The protected constructor stores the three views for the Impl, which maps
 * them from slots 2, 3 and 1. The static inflate and bind overloads all call ViewDataBinding with
 * R.layout.dialog_check_equipment. The shorter forms add the default component.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the dialog check equipment layout.
 */
public abstract class DialogCheckEquipmentBinding extends ViewDataBinding {
  /**
   * The add, preview and close views have no click handling here, so whoever shows the dialog must
   * set their listeners.
   */
  @NonNull
  public final Button dialogCheckAddButton;

  /**
   * Close control, an ImageView rather than a Button, so it needs a listener set explicitly.
   */
  @NonNull
  public final ImageView dialogCheckCloseButton;

  @NonNull
  public final Button dialogCheckPreviewButton;

  /**
   * Parameter order is add, close, preview, which is not the slot order.
   */
  protected DialogCheckEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogCheckAddButton,
      ImageView dialogCheckCloseButton,
      Button dialogCheckPreviewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCheckAddButton = dialogCheckAddButton;
    this.dialogCheckCloseButton = dialogCheckCloseButton;
    this.dialogCheckPreviewButton = dialogCheckPreviewButton;
  }

  @NonNull
  public static DialogCheckEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For dialogs the usual call is the parentless overload, because a dialog has no container
    // until it is shown.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Shared end point for inflates that have a parent.
    return ViewDataBinding.<DialogCheckEquipmentBinding>inflateInternal(inflater, R.layout.dialog_check_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; pass getRoot() to the dialog as its content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckEquipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without attaching, so ownership of the root passes to the caller.
    return ViewDataBinding.<DialogCheckEquipmentBinding>inflateInternal(inflater, R.layout.dialog_check_equipment, null, false, component);
  }

  public static DialogCheckEquipmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view from dialog_check_equipment.
    return (DialogCheckEquipmentBinding)bind(component, view, R.layout.dialog_check_equipment);
  }
}
