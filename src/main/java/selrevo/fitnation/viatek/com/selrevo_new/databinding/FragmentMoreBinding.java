/*
 * Declares the abstract binding for the "more" screen layout. It holds a final reference to each
 * view with an id and six bindable variables: a bike type string, a user model and four boolean
 * flags. The constructor stores the views it is handed. A concrete subclass fills them from the
 * inflated tree and implements the abstract setters, which decide how a new value leads to
 * rebinding. The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_more, and the overloads without a component use DataBindingUtil's default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;

/**
 * Getters only return the protected fields. Any change-notification or rebind logic must live in
 * the subclass's setter implementations.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mBikeType;
  /**
   * Nullable. It stays null until setUser is called with a value, and getUser returns it
   * unchanged.
   */
  @Bindable
  protected EchelonUser mUser;
  /**
   * The four boolean flags default to false until their setters run. Each has its own abstract
   * setter and a getter that returns the stored field.
   */
  @Bindable
  protected boolean mStravaActive;
  @Bindable
  protected boolean mFitbitActive;
  @Bindable
  protected boolean mUaActive;
  @Bindable
  protected boolean mSpotifyActive;

  /**
   * The view fields are final and assigned once in the constructor. They cannot be swapped later,
   * so a replacement view needs a new binding.
   */
  public final TextView btnAppFaqMore;

  public final TextView btnContactUsMore;

  public final TextView btnEmailPreferencesMore;

  public final TextView btnFirmwareMore;

  public final TextView btnFitbitConnection;

  public final TextView btnFitbitMore;

  public final TextView btnFreestyleRideMore;

  public final TextView btnFriendsMore;

  public final TextView btnLeaderboardPrefsMore;

  public final TextView btnManageSubscriptionsMore;

  public final TextView btnReferAFriendMore;

  public final TextView btnSelectEquipmentMore;

  public final TextView btnSettingsMore;

  public final TextView btnShopMore;

  public final TextView btnSignOutMore;

  public final TextView btnSpotifyConnection;

  public final TextView btnSpotifyMore;

  public final TextView btnStravaConnection;

  public final TextView btnStravaMore;

  public final TextView btnSwitchUserMore;

  public final TextView btnTutorialVideosMore;

  public final TextView btnUaMore;

  public final TextView btnWarrantyMore;

  /**
   * The dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  public final View dividerFirmware;

  public final View dividerFreestyle;

  public final View dividerReferAFriend;

  public final View dividerSettings;

  public final View dividerSubscription;

  public final View dividerWarranty;

  /**
   * fitbitLayout and stravaLayout are typed as LinearLayout, while the button rows around them are
   * TextViews.
   */
  public final LinearLayout fitbitLayout;

  /**
   * A WebView held by the binding. Its lifetime is tied to the inflated root like the other views.
   */
  public final WebView logoutWebview;

  public final TextView moreAccountHeader;

  public final ImageView moreAppFaqImage;

  public final ImageView moreBtnNotification;

  public final TextView moreConnectedHeader;

  public final ImageView moreContactImage;

  public final TextView moreCoreTitle;

  public final ImageView moreEquipmentImage;

  public final TextView moreEvenMoreHeader;

  public final ImageView moreFirmwareImage;

  public final ImageView moreFitbitImage;

  public final ImageView moreFreestyleImage;

  public final ImageView moreFriendsImage;

  public final View moreHeaderBackground;

  public final ImageView moreLeaderboardPrefsImage;

  public final TextView moreNotificationIndicator;

  public final ImageView morePreferencesImage;

  public final ImageView moreReferImage;

  public final ImageView moreSettingsImage;

  public final ImageView moreShopImage;

  public final ImageView moreSignOutImage;

  public final ImageView moreSpotifyImage;

  public final ImageView moreStravaImage;

  public final ImageView moreSwitchImage;

  public final ImageView moreTutorialImage;

  public final ImageView moreUaImage;

  public final TextView moreVersionMore;

  public final ImageView moreWarrantyImage;

  public final LinearLayout stravaLayout;

  public final TextView thirdPartyMore;

  /**
   * Arguments are matched by position. Many neighbouring parameters share the type TextView or
   * ImageView, so passing two of them in the wrong order still compiles but wires the wrong views
   * to the fields.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnAppFaqMore
      , TextView btnContactUsMore
      , TextView btnEmailPreferencesMore
      , TextView btnFirmwareMore
      , TextView btnFitbitConnection
      , TextView btnFitbitMore
      , TextView btnFreestyleRideMore
      , TextView btnFriendsMore
      , TextView btnLeaderboardPrefsMore
      , TextView btnManageSubscriptionsMore
      , TextView btnReferAFriendMore
      , TextView btnSelectEquipmentMore
      , TextView btnSettingsMore
      , TextView btnShopMore
      , TextView btnSignOutMore
      , TextView btnSpotifyConnection
      , TextView btnSpotifyMore
      , TextView btnStravaConnection
      , TextView btnStravaMore
      , TextView btnSwitchUserMore
      , TextView btnTutorialVideosMore
      , TextView btnUaMore
      , TextView btnWarrantyMore
      , View dividerFirmware
      , View dividerFreestyle
      , View dividerReferAFriend
      , View dividerSettings
      , View dividerSubscription
      , View dividerWarranty
      , LinearLayout fitbitLayout
      , WebView logoutWebview
      , TextView moreAccountHeader
      , ImageView moreAppFaqImage
      , ImageView moreBtnNotification
      , TextView moreConnectedHeader
      , ImageView moreContactImage
      , TextView moreCoreTitle
      , ImageView moreEquipmentImage
      , TextView moreEvenMoreHeader
      , ImageView moreFirmwareImage
      , ImageView moreFitbitImage
      , ImageView moreFreestyleImage
      , ImageView moreFriendsImage
      , View moreHeaderBackground
      , ImageView moreLeaderboardPrefsImage
      , TextView moreNotificationIndicator
      , ImageView morePreferencesImage
      , ImageView moreReferImage
      , ImageView moreSettingsImage
      , ImageView moreShopImage
      , ImageView moreSignOutImage
      , ImageView moreSpotifyImage
      , ImageView moreStravaImage
      , ImageView moreSwitchImage
      , ImageView moreTutorialImage
      , ImageView moreUaImage
      , TextView moreVersionMore
      , ImageView moreWarrantyImage
      , LinearLayout stravaLayout
      , TextView thirdPartyMore
      ) {
    // _localFieldCount tells the superclass how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppFaqMore = btnAppFaqMore;
    this.btnContactUsMore = btnContactUsMore;
    this.btnEmailPreferencesMore = btnEmailPreferencesMore;
    this.btnFirmwareMore = btnFirmwareMore;
    this.btnFitbitConnection = btnFitbitConnection;
    this.btnFitbitMore = btnFitbitMore;
    this.btnFreestyleRideMore = btnFreestyleRideMore;
    this.btnFriendsMore = btnFriendsMore;
    this.btnLeaderboardPrefsMore = btnLeaderboardPrefsMore;
    this.btnManageSubscriptionsMore = btnManageSubscriptionsMore;
    this.btnReferAFriendMore = btnReferAFriendMore;
    this.btnSelectEquipmentMore = btnSelectEquipmentMore;
    this.btnSettingsMore = btnSettingsMore;
    this.btnShopMore = btnShopMore;
    this.btnSignOutMore = btnSignOutMore;
    this.btnSpotifyConnection = btnSpotifyConnection;
    this.btnSpotifyMore = btnSpotifyMore;
    this.btnStravaConnection = btnStravaConnection;
    this.btnStravaMore = btnStravaMore;
    this.btnSwitchUserMore = btnSwitchUserMore;
    this.btnTutorialVideosMore = btnTutorialVideosMore;
    this.btnUaMore = btnUaMore;
    this.btnWarrantyMore = btnWarrantyMore;
    this.dividerFirmware = dividerFirmware;
    this.dividerFreestyle = dividerFreestyle;
    this.dividerReferAFriend = dividerReferAFriend;
    this.dividerSettings = dividerSettings;
    this.dividerSubscription = dividerSubscription;
    this.dividerWarranty = dividerWarranty;
    this.fitbitLayout = fitbitLayout;
    this.logoutWebview = logoutWebview;
    this.moreAccountHeader = moreAccountHeader;
    this.moreAppFaqImage = moreAppFaqImage;
    this.moreBtnNotification = moreBtnNotification;
    this.moreConnectedHeader = moreConnectedHeader;
    this.moreContactImage = moreContactImage;
    this.moreCoreTitle = moreCoreTitle;
    this.moreEquipmentImage = moreEquipmentImage;
    this.moreEvenMoreHeader = moreEvenMoreHeader;
    this.moreFirmwareImage = moreFirmwareImage;
    this.moreFitbitImage = moreFitbitImage;
    this.moreFreestyleImage = moreFreestyleImage;
    this.moreFriendsImage = moreFriendsImage;
    this.moreHeaderBackground = moreHeaderBackground;
    this.moreLeaderboardPrefsImage = moreLeaderboardPrefsImage;
    this.moreNotificationIndicator = moreNotificationIndicator;
    this.morePreferencesImage = morePreferencesImage;
    this.moreReferImage = moreReferImage;
    this.moreSettingsImage = moreSettingsImage;
    this.moreShopImage = moreShopImage;
    this.moreSignOutImage = moreSignOutImage;
    this.moreSpotifyImage = moreSpotifyImage;
    this.moreStravaImage = moreStravaImage;
    this.moreSwitchImage = moreSwitchImage;
    this.moreTutorialImage = moreTutorialImage;
    this.moreUaImage = moreUaImage;
    this.moreVersionMore = moreVersionMore;
    this.moreWarrantyImage = moreWarrantyImage;
    this.stravaLayout = stravaLayout;
    this.thirdPartyMore = thirdPartyMore;
  }

  /**
   * Accepts null. The concrete binding stores the value in mBikeType and schedules any needed
   * rebinding.
   */
  public abstract void setBikeType(@Nullable String BikeType);
  @Nullable
  public String getBikeType() {
    return mBikeType;
  }
  /**
   * Accepts null. The subclass implementation decides whether a null user clears the bound views.
   */
  public abstract void setUser(@Nullable EchelonUser User);
  @Nullable
  public EchelonUser getUser() {
    return mUser;
  }
  public abstract void setStravaActive(boolean StravaActive);
  public boolean getStravaActive() {
    return mStravaActive;
  }
  public abstract void setFitbitActive(boolean FitbitActive);
  public boolean getFitbitActive() {
    return mFitbitActive;
  }
  public abstract void setUaActive(boolean UaActive);
  public boolean getUaActive() {
    return mUaActive;
  }
  public abstract void setSpotifyActive(boolean SpotifyActive);
  public boolean getSpotifyActive() {
    return mSpotifyActive;
  }

  /**
   * Uses the default binding component. The parent and attachToRoot follow LayoutInflater's usual
   * rules: with a parent and attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_more and returns the binding for it. The cast
    // holds only if that layout is bound to this class.
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, bindingComponent);
  }
  /**
   * With no parent the root's XML layout params are not resolved against a container, and the view
   * is left unattached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null root and false, the same as the single-argument overload but with an explicit
    // component.
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, null, false, bindingComponent);
  }
  /**
   * Attaches a binding to a view already inflated from fragment_more, using the default component.
   */
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects which binding is built for the view. The result is cast to this type.
    return (FragmentMoreBinding)bind(bindingComponent, view, R.layout.fragment_more);
  }
}
