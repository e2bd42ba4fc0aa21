/*
 * Holds typed references to the views of the fragment_programs layout, together with a bindable
 * Programs value, and offers static ways to get that binding by inflating the layout or by
 * wrapping a view. The protected constructor stores the views in final fields; a concrete subclass
 * supplies them and also implements setProgram, which decides how mProgram is stored and when
 * views update. getProgram just returns what is stored, which stays null until a program is set.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its twin,
 * which hands R.layout.fragment_programs to ViewDataBinding.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;

public abstract class FragmentProgramsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView coreTitle;

  /**
   * Nested binding for the included back button; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final BackButtonBinding programsBackButton;

  @NonNull
  public final TextView programsClasses;

  @NonNull
  public final TextView programsClassesHeader;

  @NonNull
  public final ImageView programsCompletedProgram;

  @NonNull
  public final TextView programsCompletion;

  @NonNull
  public final TextView programsCompletionHeader;

  @NonNull
  public final TextView programsDescription;

  @NonNull
  public final TextView programsWeeks;

  @NonNull
  public final TextView programsWeeksHeader;

  /**
   * Lists the program's workouts; its adapter and layout manager are set by the caller, since this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView programsWorkoutsRv;

  @Bindable
  protected Programs mProgram;

  /**
   * The arguments are positional and several share the TextView type, so a subclass that passes
   * them out of order compiles but binds the wrong views.
   */
  protected FragmentProgramsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardview, TextView coreTitle, BackButtonBinding programsBackButton,
      TextView programsClasses, TextView programsClassesHeader, ImageView programsCompletedProgram,
      TextView programsCompletion, TextView programsCompletionHeader, TextView programsDescription,
      TextView programsWeeks, TextView programsWeeksHeader, RecyclerView programsWorkoutsRv) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.coreTitle = coreTitle;
    this.programsBackButton = programsBackButton;
    this.programsClasses = programsClasses;
    this.programsClassesHeader = programsClassesHeader;
    this.programsCompletedProgram = programsCompletedProgram;
    this.programsCompletion = programsCompletion;
    this.programsCompletionHeader = programsCompletionHeader;
    this.programsDescription = programsDescription;
    this.programsWeeks = programsWeeks;
    this.programsWeeksHeader = programsWeeksHeader;
    this.programsWorkoutsRv = programsWorkoutsRv;
  }

  /**
   * A null program is accepted, so the expressions in the layout that read it must cope with a
   * missing value.
   */
  public abstract void setProgram(@Nullable Programs program);

  @Nullable
  public Programs getProgram() {
    // Returns the last value stored by the subclass; nothing in this class writes mProgram, so it
    // is null until a program is set.
    return mProgram;
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; with a null root it stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the programs layout and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentProgramsBinding>inflateInternal(inflater, R.layout.fragment_programs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the view is created detached, with no parent to
    // supply its layout params.
    return ViewDataBinding.<FragmentProgramsBinding>inflateInternal(inflater, R.layout.fragment_programs, null, false, component);
  }

  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_programs layout, since the lookup is keyed
    // by that layout id and the result is cast to this type.
    return (FragmentProgramsBinding)bind(component, view, R.layout.fragment_programs);
  }
}
