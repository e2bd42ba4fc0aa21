/*
 * Declares the view fields of the subscription layout and the static factories that inflate it or
 * attach to an existing view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_subscription and return the result as this type. A concrete subclass supplies
 * the views through the protected constructor; there are no bound variables.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnSkipSubscription;

  @NonNull
  public final TextView subscriptionHeaderText;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final RecyclerView subscriptionRV;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final TextView textView28;

  /**
   * The base class gets the component, root and observed field count; the seven views are stored
   * in final fields and never reassigned.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPrivacyPolicy, TextView btnSkipSubscription, TextView subscriptionHeaderText,
      ImageView subscriptionImage, RecyclerView subscriptionRV, TextView termsAndConditions,
      TextView textView28) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSkipSubscription = btnSkipSubscription;
    this.subscriptionHeaderText = subscriptionHeaderText;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionRV = subscriptionRV;
    this.termsAndConditions = termsAndConditions;
    this.textView28 = textView28;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated root is added to the given parent or only uses it
   * for layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached; the caller adds it to a
    // container.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast to this type, so the view must come from the subscription
   * layout.
   */
  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
