/*
 * Exposes the styled yes/no dialog's views as final fields. These are the same title, text,
 * answers and divider as the generic dialog, plus a type tag text. The static inflate and bind
 * methods reach the androidx helpers with the dialog_styled_yes_no id, and the subclass for that
 * layout fills the fields through the protected constructor.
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
 * Binding for the dialog styled yes no layout.
 */
public abstract class DialogStyledYesNoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNo;

  @NonNull
  public final TextView addYes;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final TextView requestTitle;

  @NonNull
  public final TextView typeTag;

  /**
   * This is a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View yesNoDiv;

  /**
   * The subclass must pass six views in this exact order, with the tag fifth and the divider last.
   */
  protected DialogStyledYesNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNo,
      TextView addYes,
      TextView requestText,
      TextView requestTitle,
      TextView typeTag,
      View yesNoDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNo = addNo;
    this.addYes = addYes;
    this.requestText = requestText;
    this.requestTitle = requestTitle;
    this.typeTag = typeTag;
    this.yesNoDiv = yesNoDiv;
  }

  @NonNull
  public static DialogStyledYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStyledYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root gives layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<DialogStyledYesNoBinding>inflateInternal(inflater, R.layout.dialog_styled_yes_no, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStyledYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStyledYesNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<DialogStyledYesNoBinding>inflateInternal(inflater, R.layout.dialog_styled_yes_no, null, false, component);
  }

  public static DialogStyledYesNoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStyledYesNoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root of this layout; the cast depends on the layout id resolving to this
    // type.
    return (DialogStyledYesNoBinding)bind(component, view, R.layout.dialog_styled_yes_no);
  }
}
