/*
 * Exposes the yes/no dialog's views as final fields, along with the static entry points that
 * inflate or bind its layout. Each entry point passes through the androidx helpers with the
 * dialog_generic_yes_no id. The subclass for that layout then fills the fields through the
 * protected constructor.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the generic yes/no dialog: title, text, the two answers and the divider between
 * them.
 */
public abstract class DialogGenericYesNoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNo;

  @NonNull
  public final TextView addYes;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final TextView requestTitle;

  /**
   * This is typed as a plain View, not a TextView, so only View methods such as visibility apply
   * to it.
   */
  @NonNull
  public final View yesNoDiv;

  /**
   * Argument order matters: the subclass passes no, yes, text, title and divider in exactly this
   * order.
   */
  protected DialogGenericYesNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNo,
      TextView addYes,
      TextView requestText,
      TextView requestTitle,
      View yesNoDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNo = addNo;
    this.addYes = addYes;
    this.requestText = requestText;
    this.requestTitle = requestTitle;
    this.yesNoDiv = yesNoDiv;
  }

  @NonNull
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<DialogGenericYesNoBinding>inflateInternal(inflater, R.layout.dialog_generic_yes_no, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so parent layout parameters are not applied.
    return ViewDataBinding.<DialogGenericYesNoBinding>inflateInternal(inflater, R.layout.dialog_generic_yes_no, null, false, component);
  }

  public static DialogGenericYesNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenericYesNoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the cast holds only if the id maps to this
    // binding type.
    return (DialogGenericYesNoBinding)bind(component, view, R.layout.dialog_generic_yes_no);
  }
}
