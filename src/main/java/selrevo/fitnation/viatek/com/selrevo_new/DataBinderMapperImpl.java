/*
 * Turns a layout resource id and an inflated root view into the matching data binding object for
 * this app module. It also answers two reverse lookups: from a view tag string to a layout
 * resource id, and from a numeric bindable-property id to its name. getDataBinder first translates
 * the resource id into a small local code through a static SparseIntArray. It then checks that the
 * root view's tag equals the expected "layout/<name>_0" string, and only then constructs the
 * binding class for that layout. State lives in three static tables: the local-code table filled
 * in the class's static block, and two nested holder classes whose tables fill on their first use;
 * no method writes to any of them afterwards. collectDependencies hands back one further mapper,
 * taken from the data binding base adapters library.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.databinding.ActivityCoreBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.AfterRideScreenBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedFeaturedViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedLiveViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedProgramsViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogCheckEquipmentBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogFriendsRequestPendingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogGenericYesNoBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogStyledYesNoBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentActivateProductBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentAllSetBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentBikeConnectionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentEmailBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFeaturedBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFirmwareBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentForgotPasswordBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsSearchBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentHelpBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLandingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLeaderboardPreferencesBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLoginBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMoreBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMusicChooseBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMyEquipmentBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentNotificationBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandFilterBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnboardingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnboardingStyleOneBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProductSelectionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProfileBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgramsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressDetailBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressListBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentScheduleBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSettingsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSignUpBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSportFeaturedBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSubscriptionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSwitchUserBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTooltipBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTooltipBindingLandImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTutorialBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentVideoPlayerBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWebBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutPreviewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.MusicTabsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper keeps no instance fields, so every instance reads the same static tables and behaves
 * identically. Three things must stay in step when a layout is added or renamed: the layout codes,
 * the tag strings in getDataBinder's switch and the keys in InnerLayoutIdLookup.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout codes run from 1 to 54, following the alphabetical order of the layout names. They must
   * stay above 0 because getDataBinder reads 0 from INTERNAL_LAYOUT_ID_LOOKUP as "this layout is
   * not mapped here". SparseIntArray.get returns 0 for a key it does not hold, so a code of 0
   * would be indistinguishable from a missing layout.
   */
  private static final int LAYOUT_ACTIVITYCORE = 1;

  private static final int LAYOUT_AFTERRIDESCREEN = 2;

  private static final int LAYOUT_BACKBUTTON = 3;

  private static final int LAYOUT_CARDNESTEDFEATUREDVIEW = 4;

  private static final int LAYOUT_CARDNESTEDLIVEVIEW = 5;

  private static final int LAYOUT_CARDNESTEDPROGRAMSVIEW = 6;

  private static final int LAYOUT_DIALOGCHECKEQUIPMENT = 7;

  private static final int LAYOUT_DIALOGFRIENDSREQUESTPENDING = 8;

  private static final int LAYOUT_DIALOGGENERICYESNO = 9;

  private static final int LAYOUT_DIALOGSTYLEDYESNO = 10;

  private static final int LAYOUT_FRAGMENTACTIVATEPRODUCT = 11;

  private static final int LAYOUT_FRAGMENTALLSET = 12;

  private static final int LAYOUT_FRAGMENTBIKECONNECTION = 13;

  private static final int LAYOUT_FRAGMENTEMAIL = 14;

  private static final int LAYOUT_FRAGMENTFEATURED = 15;

  private static final int LAYOUT_FRAGMENTFIRMWARE = 16;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 17;

  private static final int LAYOUT_FRAGMENTFRIENDS = 18;

  private static final int LAYOUT_FRAGMENTFRIENDSSEARCH = 19;

  private static final int LAYOUT_FRAGMENTHELP = 20;

  private static final int LAYOUT_FRAGMENTLANDING = 21;

  private static final int LAYOUT_FRAGMENTLEADERBOARDPREFERENCES = 22;

  private static final int LAYOUT_FRAGMENTLOGIN = 23;

  private static final int LAYOUT_FRAGMENTMORE = 24;

  private static final int LAYOUT_FRAGMENTMUSICCHOOSE = 25;

  private static final int LAYOUT_FRAGMENTMYEQUIPMENT = 26;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 27;

  private static final int LAYOUT_FRAGMENTONDEMAND = 28;

  private static final int LAYOUT_FRAGMENTONDEMANDFILTER = 29;

  private static final int LAYOUT_FRAGMENTONBOARDING = 30;

  private static final int LAYOUT_FRAGMENTONBOARDINGSTYLEONE = 31;

  private static final int LAYOUT_FRAGMENTPRODUCTSELECTION = 32;

  private static final int LAYOUT_FRAGMENTPROFILE = 33;

  private static final int LAYOUT_FRAGMENTPROGRAMS = 34;

  private static final int LAYOUT_FRAGMENTPROGRESS = 35;

  private static final int LAYOUT_FRAGMENTPROGRESSDETAIL = 36;

  private static final int LAYOUT_FRAGMENTPROGRESSLIST = 37;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 38;

  private static final int LAYOUT_FRAGMENTSETTINGS = 39;

  private static final int LAYOUT_FRAGMENTSIGNUP = 40;

  private static final int LAYOUT_FRAGMENTSPORTFEATURED = 41;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 42;

  private static final int LAYOUT_FRAGMENTSWITCHUSER = 43;

  private static final int LAYOUT_FRAGMENTTOOLTIP = 44;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 45;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 46;

  private static final int LAYOUT_FRAGMENTWEB = 47;

  private static final int LAYOUT_FRAGMENTWORKOUT = 48;

  private static final int LAYOUT_FRAGMENTWORKOUTPREVIEW = 49;

  private static final int LAYOUT_HELPERCATEGORYTYPES = 50;

  private static final int LAYOUT_MUSICTABS = 51;

  private static final int LAYOUT_SHAREDFRIENDSLAYOUT = 52;

  private static final int LAYOUT_WORKOUTSTATSECTIONTYPEBIG = 53;

  /**
   * Highest layout code. It equals the number of layouts handled, 54, which is also the initial
   * capacity passed to INTERNAL_LAYOUT_ID_LOOKUP. A new layout needs a new code here, a put in the
   * static block below and a case in getDataBinder's switch. Without the case, the lookup would
   * succeed but the switch would fall through to the final return null.
   */
  private static final int LAYOUT_WORKOUTSTATSECTIONTYPEFULL = 54;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 54 only
   * sizes the backing arrays up front; SparseIntArray grows if more entries are put. The table is
   * written only in the static block, so later reads from any thread see a fully built table once
   * the class has been initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // This block runs once, during class initialization, before any method of this class can read
    // the table. The table therefore never appears partly filled. Every layout code from 1 to 54
    // is put exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_core, LAYOUT_ACTIVITYCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.after_ride_screen, LAYOUT_AFTERRIDESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.back_button, LAYOUT_BACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_nested_featured_view, LAYOUT_CARDNESTEDFEATUREDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_nested_live_view, LAYOUT_CARDNESTEDLIVEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_nested_programs_view, LAYOUT_CARDNESTEDPROGRAMSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_equipment, LAYOUT_DIALOGCHECKEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_friends_request_pending, LAYOUT_DIALOGFRIENDSREQUESTPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generic_yes_no, LAYOUT_DIALOGGENERICYESNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_styled_yes_no, LAYOUT_DIALOGSTYLEDYESNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activate_product, LAYOUT_FRAGMENTACTIVATEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_set, LAYOUT_FRAGMENTALLSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bike_connection, LAYOUT_FRAGMENTBIKECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_featured, LAYOUT_FRAGMENTFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware, LAYOUT_FRAGMENTFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friends_search, LAYOUT_FRAGMENTFRIENDSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard_preferences, LAYOUT_FRAGMENTLEADERBOARDPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_choose, LAYOUT_FRAGMENTMUSICCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_equipment, LAYOUT_FRAGMENTMYEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_demand, LAYOUT_FRAGMENTONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_demand_filter, LAYOUT_FRAGMENTONDEMANDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_style_one, LAYOUT_FRAGMENTONBOARDINGSTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_selection, LAYOUT_FRAGMENTPRODUCTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_programs, LAYOUT_FRAGMENTPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_detail, LAYOUT_FRAGMENTPROGRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_list, LAYOUT_FRAGMENTPROGRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_featured, LAYOUT_FRAGMENTSPORTFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_user, LAYOUT_FRAGMENTSWITCHUSER);
    // This single entry serves both the portrait and the landscape tooltip layouts. Both variants
    // share the resource id R.layout.fragment_tooltip, so the id alone cannot tell them apart; the
    // tag check in getDataBinder's LAYOUT_FRAGMENTTOOLTIP case makes that choice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tooltip, LAYOUT_FRAGMENTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout, LAYOUT_FRAGMENTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workout_preview, LAYOUT_FRAGMENTWORKOUTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.helper_category_types, LAYOUT_HELPERCATEGORYTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_tabs, LAYOUT_MUSICTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shared_friends_layout, LAYOUT_SHAREDFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_stat_section_type_big, LAYOUT_WORKOUTSTATSECTIONTYPEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workout_stat_section_type_full, LAYOUT_WORKOUTSTATSECTIONTYPEFULL);
  }

  /**
   * Builds the binding for a single-root layout and returns it. The result is null when layoutId
   * is not in this mapper's table. The method throws when the layout is mapped but the view's tag
   * is missing or does not match. The component argument is passed unchanged to the binding
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: a layoutId equal to R.layout.fragment_login yields the code 23
    // (LAYOUT_FRAGMENTLOGIN). Any resource id that was never put into the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 skips the tag check and the switch entirely and reaches the final return null.
    // An unmapped view is therefore not required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, because the tag's required
      // form depends on which layout it is.
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag fails here with a RuntimeException rather than
      // returning null. Without this check, the string comparisons below would quietly treat a
      // missing tag as a mismatch, and the error would read as an invalid tag instead of a missing
      // one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws IllegalArgumentException, so no case
      // falls through into the next. A code that is present in the table but has no case here
      // would leave the switch and return null.
      switch(localizedLayoutId) {
        // Worked example: R.layout.activity_core maps to 1. A root view tagged
        // "layout/activity_core_0" then gets a new ActivityCoreBindingImpl, while any other tag
        // lands on the throw below.
        case  LAYOUT_ACTIVITYCORE: {
          if ("layout/activity_core_0".equals(tag)) {
            return new ActivityCoreBindingImpl(component, view);
          }
          // equals is called on the string literal, so a tag of any other type, such as an
          // Integer, simply compares false and reaches this throw. The message appends the tag's
          // toString form.
          throw new IllegalArgumentException("The tag for activity_core is invalid. Received: " + tag);
        }
        case  LAYOUT_AFTERRIDESCREEN: {
          if ("layout/after_ride_screen_0".equals(tag)) {
            return new AfterRideScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for after_ride_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKBUTTON: {
          if ("layout/back_button_0".equals(tag)) {
            return new BackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDNESTEDFEATUREDVIEW: {
          if ("layout/card_nested_featured_view_0".equals(tag)) {
            return new CardNestedFeaturedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_nested_featured_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDNESTEDLIVEVIEW: {
          if ("layout/card_nested_live_view_0".equals(tag)) {
            return new CardNestedLiveViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_nested_live_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDNESTEDPROGRAMSVIEW: {
          if ("layout/card_nested_programs_view_0".equals(tag)) {
            return new CardNestedProgramsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_nested_programs_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKEQUIPMENT: {
          if ("layout/dialog_check_equipment_0".equals(tag)) {
            return new DialogCheckEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_check_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRIENDSREQUESTPENDING: {
          if ("layout/dialog_friends_request_pending_0".equals(tag)) {
            return new DialogFriendsRequestPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_friends_request_pending is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERICYESNO: {
          if ("layout/dialog_generic_yes_no_0".equals(tag)) {
            return new DialogGenericYesNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTYLEDYESNO: {
          if ("layout/dialog_styled_yes_no_0".equals(tag)) {
            return new DialogStyledYesNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_styled_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATEPRODUCT: {
          if ("layout/fragment_activate_product_0".equals(tag)) {
            return new FragmentActivateProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLSET: {
          if ("layout/fragment_all_set_0".equals(tag)) {
            return new FragmentAllSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIKECONNECTION: {
          if ("layout/fragment_bike_connection_0".equals(tag)) {
            return new FragmentBikeConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bike_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAIL: {
          if ("layout/fragment_email_0".equals(tag)) {
            return new FragmentEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATURED: {
          if ("layout/fragment_featured_0".equals(tag)) {
            return new FragmentFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRMWARE: {
          if ("layout/fragment_firmware_0".equals(tag)) {
            return new FragmentFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDS: {
          if ("layout/fragment_friends_0".equals(tag)) {
            return new FragmentFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSSEARCH: {
          if ("layout/fragment_friends_search_0".equals(tag)) {
            return new FragmentFriendsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARDPREFERENCES: {
          if ("layout/fragment_leaderboard_preferences_0".equals(tag)) {
            return new FragmentLeaderboardPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICCHOOSE: {
          if ("layout/fragment_music_choose_0".equals(tag)) {
            return new FragmentMusicChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYEQUIPMENT: {
          if ("layout/fragment_my_equipment_0".equals(tag)) {
            return new FragmentMyEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONDEMAND: {
          if ("layout/fragment_on_demand_0".equals(tag)) {
            return new FragmentOnDemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand is invalid. Received: " + tag);
        }
        // The comparison is exact equality, not a prefix match. A fragment_on_demand tag sent with
        // the fragment_on_demand_filter layout id is therefore rejected, even though the two names
        // share a prefix.
        case  LAYOUT_FRAGMENTONDEMANDFILTER: {
          if ("layout/fragment_on_demand_filter_0".equals(tag)) {
            return new FragmentOnDemandFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_demand_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new FragmentOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        // Same exact-match rule: "layout/fragment_onboarding_0" passed with
        // R.layout.fragment_onboarding_style_one throws here, rather than building either
        // onboarding binding.
        case  LAYOUT_FRAGMENTONBOARDINGSTYLEONE: {
          if ("layout/fragment_onboarding_style_one_0".equals(tag)) {
            return new FragmentOnboardingStyleOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_style_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSELECTION: {
          if ("layout/fragment_product_selection_0".equals(tag)) {
            return new FragmentProductSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMS: {
          if ("layout/fragment_programs_0".equals(tag)) {
            return new FragmentProgramsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_programs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESS: {
          if ("layout/fragment_progress_0".equals(tag)) {
            return new FragmentProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        // The three progress layouts (fragment_progress, fragment_progress_detail and
        // fragment_progress_list) each have their own code, tag and binding class. The resource id
        // selects the case, and the tag only confirms it.
        case  LAYOUT_FRAGMENTPROGRESSDETAIL: {
          if ("layout/fragment_progress_detail_0".equals(tag)) {
            return new FragmentProgressDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSLIST: {
          if ("layout/fragment_progress_list_0".equals(tag)) {
            return new FragmentProgressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTFEATURED: {
          if ("layout/fragment_sport_featured_0".equals(tag)) {
            return new FragmentSportFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHUSER: {
          if ("layout/fragment_switch_user_0".equals(tag)) {
            return new FragmentSwitchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_user is invalid. Received: " + tag);
        }
        // This is the only layout in the table with two accepted tags. Which binding class is
        // built depends on the tag's directory prefix: "layout/" or "layout-land/".
        case  LAYOUT_FRAGMENTTOOLTIP: {
          if ("layout/fragment_tooltip_0".equals(tag)) {
            return new FragmentTooltipBindingImpl(component, view);
          }
          // Reached only when the portrait tag did not match. A root view tagged
          // "layout-land/fragment_tooltip_0" gets a FragmentTooltipBindingLandImpl, built with the
          // same component and view arguments as the portrait class.
          if ("layout-land/fragment_tooltip_0".equals(tag)) {
            return new FragmentTooltipBindingLandImpl(component, view);
          }
          // Thrown when the tag matches neither tooltip variant. This is unlike the other cases,
          // where a single comparison decides.
          throw new IllegalArgumentException("The tag for fragment_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new FragmentTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUT: {
          if ("layout/fragment_workout_0".equals(tag)) {
            return new FragmentWorkoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKOUTPREVIEW: {
          if ("layout/fragment_workout_preview_0".equals(tag)) {
            return new FragmentWorkoutPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workout_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPERCATEGORYTYPES: {
          if ("layout/helper_category_types_0".equals(tag)) {
            return new HelperCategoryTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for helper_category_types is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICTABS: {
          if ("layout/music_tabs_0".equals(tag)) {
            return new MusicTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDFRIENDSLAYOUT: {
          if ("layout/shared_friends_layout_0".equals(tag)) {
            return new SharedFriendsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_friends_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKOUTSTATSECTIONTYPEBIG: {
          if ("layout/workout_stat_section_type_big_0".equals(tag)) {
            return new WorkoutStatSectionTypeBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for workout_stat_section_type_big is invalid. Received: " + tag);
        }
        // Last case. Its code, 54, is the highest value the table can return.
        case  LAYOUT_WORKOUTSTATSECTIONTYPEFULL: {
          if ("layout/workout_stat_section_type_full_0".equals(tag)) {
            return new WorkoutStatSectionTypeFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for workout_stat_section_type_full is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout code is 0, that is when layoutId is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. It is also reached if a mapped code has no case in the switch.
    return null;
  }

  /**
   * Variant of getDataBinder for layouts inflated as several root views. When views is non-empty
   * and its first element is tagged, the method returns null, whether or not layoutId is mapped.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from failing with a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so only layouts of this module reach
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. The only outcomes are therefore null, or a
    // RuntimeException when a mapped layout's first view lacks a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. The result is 0 for a null or unknown tag,
   * which is the same "not mapped" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the map is consulted, so a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup, which runs its static block once.
    // The value is an Integer that may be null, so it is not unboxed directly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Worked example: "layout/fragment_web_0" returns R.layout.fragment_web, and
    // "layout/unknown_0" returns 0. Checking for null before unboxing avoids a
    // NullPointerException on a miss.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-property id to its name by a direct table read, with no range check.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Ids 0 to 28 therefore return a name
    // and any other id returns null; for example, 26 gives "user" and 29 gives null. The first
    // call initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. Here that is exactly one mapper, from the base
   * adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added below. The list is a fresh ArrayList on
    // each call, so a caller may change it without touching any shared state.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the library mapper is created on every call; no instance is cached in this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the property-name table. Java initializes a nested class on first use, so
   * this table is built only when convertBrIdToString first runs, not when DataBinderMapperImpl is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Holds 29 entries under the contiguous keys 0 to 28. The capacity argument matches that count
     * exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 carries the name "_all"; ids 1 to 28 carry property names in alphabetical order. A
      // new property changes the ids of every name after it in that order, so ids must be read
      // from the table rather than assumed.
      sKeys.put(0, "_all");
      sKeys.put(1, "bikeType");
      sKeys.put(2, "classType");
      sKeys.put(3, "currentLiveClass");
      sKeys.put(4, "fitbitActive");
      sKeys.put(5, "fragment");
      sKeys.put(6, "isBluetoothBlocked");
      sKeys.put(7, "isConnectBike");
      sKeys.put(8, "isEdit");
      sKeys.put(9, "isEmile");
      sKeys.put(10, "isEmpty");
      sKeys.put(11, "isFlexBike");
      sKeys.put(12, "isFreestyle");
      sKeys.put(13, "isNewMember");
      sKeys.put(14, "isRower");
      sKeys.put(15, "isSport");
      sKeys.put(16, "isTreadmill");
      sKeys.put(17, "multiWorkoutObject");
      sKeys.put(18, "passClassType");
      sKeys.put(19, "prevUser");
      sKeys.put(20, "program");
      sKeys.put(21, "showActivation");
      sKeys.put(22, "showSerial");
      sKeys.put(23, "spotifyActive");
      sKeys.put(24, "stravaActive");
      sKeys.put(25, "uaActive");
      sKeys.put(26, "user");
      sKeys.put(27, "workoutItem");
      // Last entry, at id 28, the highest id convertBrIdToString can resolve.
      sKeys.put(28, "workoutScheduleObject");
    }
  }

  /**
   * Holder class for the tag-to-layout table. Like InnerBrLookup, it is initialized on first use,
   * here the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 55 entries: one tag for each of the 54 layouts, plus the extra landscape tooltip tag.
     * The constructor argument is an initial sizing hint for HashMap, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key has the form "<resource directory>/<layout name>_0" and must equal, character for
      // character, the string that getDataBinder compares for the same layout. Otherwise a tag
      // that getLayoutId accepts would still be rejected when the binding is built.
      sKeys.put("layout/activity_core_0", R.layout.activity_core);
      sKeys.put("layout/after_ride_screen_0", R.layout.after_ride_screen);
      sKeys.put("layout/back_button_0", R.layout.back_button);
      sKeys.put("layout/card_nested_featured_view_0", R.layout.card_nested_featured_view);
      sKeys.put("layout/card_nested_live_view_0", R.layout.card_nested_live_view);
      sKeys.put("layout/card_nested_programs_view_0", R.layout.card_nested_programs_view);
      sKeys.put("layout/dialog_check_equipment_0", R.layout.dialog_check_equipment);
      sKeys.put("layout/dialog_friends_request_pending_0", R.layout.dialog_friends_request_pending);
      sKeys.put("layout/dialog_generic_yes_no_0", R.layout.dialog_generic_yes_no);
      sKeys.put("layout/dialog_styled_yes_no_0", R.layout.dialog_styled_yes_no);
      sKeys.put("layout/fragment_activate_product_0", R.layout.fragment_activate_product);
      sKeys.put("layout/fragment_all_set_0", R.layout.fragment_all_set);
      sKeys.put("layout/fragment_bike_connection_0", R.layout.fragment_bike_connection);
      sKeys.put("layout/fragment_email_0", R.layout.fragment_email);
      sKeys.put("layout/fragment_featured_0", R.layout.fragment_featured);
      sKeys.put("layout/fragment_firmware_0", R.layout.fragment_firmware);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_friends_search_0", R.layout.fragment_friends_search);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_landing_0", R.layout.fragment_landing);
      sKeys.put("layout/fragment_leaderboard_preferences_0", R.layout.fragment_leaderboard_preferences);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_music_choose_0", R.layout.fragment_music_choose);
      sKeys.put("layout/fragment_my_equipment_0", R.layout.fragment_my_equipment);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_on_demand_0", R.layout.fragment_on_demand);
      sKeys.put("layout/fragment_on_demand_filter_0", R.layout.fragment_on_demand_filter);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_style_one_0", R.layout.fragment_onboarding_style_one);
      sKeys.put("layout/fragment_product_selection_0", R.layout.fragment_product_selection);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_programs_0", R.layout.fragment_programs);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_progress_detail_0", R.layout.fragment_progress_detail);
      sKeys.put("layout/fragment_progress_list_0", R.layout.fragment_progress_list);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_sport_featured_0", R.layout.fragment_sport_featured);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_switch_user_0", R.layout.fragment_switch_user);
      // This key and the next one map to the same resource id. A round trip therefore depends on
      // the tag: "layout/fragment_tooltip_0" gives R.layout.fragment_tooltip, which getDataBinder
      // turns into FragmentTooltipBindingImpl.
      sKeys.put("layout/fragment_tooltip_0", R.layout.fragment_tooltip);
      // Worked example: "layout-land/fragment_tooltip_0" gives the same R.layout.fragment_tooltip.
      // Passed back to getDataBinder with a view carrying this tag, it yields code 44 and then the
      // landscape binding class.
      sKeys.put("layout-land/fragment_tooltip_0", R.layout.fragment_tooltip);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/fragment_workout_0", R.layout.fragment_workout);
      sKeys.put("layout/fragment_workout_preview_0", R.layout.fragment_workout_preview);
      sKeys.put("layout/helper_category_types_0", R.layout.helper_category_types);
      sKeys.put("layout/music_tabs_0", R.layout.music_tabs);
      sKeys.put("layout/shared_friends_layout_0", R.layout.shared_friends_layout);
      sKeys.put("layout/workout_stat_section_type_big_0", R.layout.workout_stat_section_type_big);
      // Last of the 55 puts. Every key is distinct, so none of them overwrites an earlier entry.
      sKeys.put("layout/workout_stat_section_type_full_0", R.layout.workout_stat_section_type_full);
    }
  }
}
