package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

import selrevo.fitnation.viatek.com.selrevo_new.databinding.ActivityCoreBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMusicChooseBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.MusicTabsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandFilterBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentScheduleBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSportFeaturedBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTutorialBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWebBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSettingsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentEmailBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentNotificationBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgramsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutPreviewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentVideoPlayerBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLeaderboardPreferencesBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProfileBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressDetailBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressListBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMoreBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentAllSetBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFeaturedBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogCheckEquipmentBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedProgramsViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedLiveViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.CardNestedFeaturedViewBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.AfterRideScreenBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogGenericYesNoBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogStyledYesNoBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentBikeConnectionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentActivateProductBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentForgotPasswordBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLandingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLoginBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMyEquipmentBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnboardingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProductSelectionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSignUpBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSubscriptionBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSwitchUserBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsSearchBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogFriendsRequestPendingBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTooltipBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTooltipBindingLandImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentHelpBindingImpl;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFirmwareBindingImpl;

/**
 * Normally generated by the build; DataBindingUtil creates it to find the binding class of a
 * layout. It should hold the app's own mapper, selrevo_new.DataBinderMapperImpl, which names every
 * layout of the app and so cannot compile until all their binding classes do (see README). Until
 * then InBuildLayouts maps the layouts that are in the build by their root tags, as the app's
 * mapper does.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new InBuildLayouts());
    }

    private static class InBuildLayouts extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            Object tag = view.getTag();
            if (!(tag instanceof String)) {
                return null;
            }
            switch ((String) tag) {
                case "layout/card_nested_featured_view_0":
                    return new CardNestedFeaturedViewBindingImpl(component, view);
                case "layout/card_nested_live_view_0":
                    return new CardNestedLiveViewBindingImpl(component, view);
                case "layout/card_nested_programs_view_0":
                    return new CardNestedProgramsViewBindingImpl(component, view);
                case "layout/dialog_check_equipment_0":
                    return new DialogCheckEquipmentBindingImpl(component, view);
                case "layout/fragment_featured_0":
                    return new FragmentFeaturedBindingImpl(component, view);
                case "layout/helper_category_types_0":
                    return new HelperCategoryTypesBindingImpl(component, view);
                case "layout/fragment_all_set_0":
                    return new FragmentAllSetBindingImpl(component, view);
                case "layout/fragment_progress_list_0":
                    return new FragmentProgressListBindingImpl(component, view);
                case "layout/fragment_progress_detail_0":
                    return new FragmentProgressDetailBindingImpl(component, view);
                case "layout/fragment_profile_0":
                    return new FragmentProfileBindingImpl(component, view);
                case "layout/fragment_leaderboard_preferences_0":
                    return new FragmentLeaderboardPreferencesBindingImpl(component, view);
                case "layout/fragment_programs_0":
                    return new FragmentProgramsBindingImpl(component, view);
                case "layout/fragment_notification_0":
                    return new FragmentNotificationBindingImpl(component, view);
                case "layout/fragment_workout_preview_0":
                    return new FragmentWorkoutPreviewBindingImpl(component, view);
                case "layout/fragment_video_player_0":
                    return new FragmentVideoPlayerBindingImpl(component, view);
                case "layout/fragment_email_0":
                    return new FragmentEmailBindingImpl(component, view);
                case "layout/fragment_firmware_0":
                    return new FragmentFirmwareBindingImpl(component, view);
                case "layout/fragment_settings_0":
                    return new FragmentSettingsBindingImpl(component, view);
                case "layout/fragment_tutorial_0":
                    return new FragmentTutorialBindingImpl(component, view);
                case "layout/fragment_web_0":
                    return new FragmentWebBindingImpl(component, view);
                case "layout/fragment_progress_0":
                    return new FragmentProgressBindingImpl(component, view);
                case "layout/fragment_more_0":
                    return new FragmentMoreBindingImpl(component, view);
                case "layout/fragment_sport_featured_0":
                    return new FragmentSportFeaturedBindingImpl(component, view);
                case "layout/fragment_on_demand_filter_0":
                    return new FragmentOnDemandFilterBindingImpl(component, view);
                case "layout/fragment_on_demand_0":
                    return new FragmentOnDemandBindingImpl(component, view);
                case "layout/fragment_schedule_0":
                    return new FragmentScheduleBindingImpl(component, view);
                case "layout/activity_core_0":
                    return new ActivityCoreBindingImpl(component, view);
                case "layout/fragment_workout_0":
                    return new FragmentWorkoutBindingImpl(component, view);
                case "layout/workout_stat_section_type_full_0":
                    return new WorkoutStatSectionTypeFullBindingImpl(component, view);
                case "layout/workout_stat_section_type_big_0":
                    return new WorkoutStatSectionTypeBigBindingImpl(component, view);
                case "layout/after_ride_screen_0":
                    return new AfterRideScreenBindingImpl(component, view);
                case "layout/back_button_0":
                    return new BackButtonBindingImpl(component, view);
                case "layout/dialog_generic_yes_no_0":
                    return new DialogGenericYesNoBindingImpl(component, view);
                case "layout/fragment_activate_product_0":
                    return new FragmentActivateProductBindingImpl(component, view);
                case "layout/dialog_styled_yes_no_0":
                    return new DialogStyledYesNoBindingImpl(component, view);
                case "layout/fragment_bike_connection_0":
                    return new FragmentBikeConnectionBindingImpl(component, view);
                case "layout/fragment_forgot_password_0":
                    return new FragmentForgotPasswordBindingImpl(component, view);
                case "layout/fragment_landing_0":
                    return new FragmentLandingBindingImpl(component, view);
                case "layout/fragment_login_0":
                    return new FragmentLoginBindingImpl(component, view);
                case "layout/fragment_my_equipment_0":
                    return new FragmentMyEquipmentBindingImpl(component, view);
                case "layout/fragment_onboarding_0":
                    return new FragmentOnboardingBindingImpl(component, view);
                case "layout/fragment_product_selection_0":
                    return new FragmentProductSelectionBindingImpl(component, view);
                case "layout/fragment_sign_up_0":
                    return new FragmentSignUpBindingImpl(component, view);
                case "layout/fragment_subscription_0":
                    return new FragmentSubscriptionBindingImpl(component, view);
                case "layout/fragment_switch_user_0":
                    return new FragmentSwitchUserBindingImpl(component, view);
                case "layout/fragment_friends_0":
                    return new FragmentFriendsBindingImpl(component, view);
                case "layout/fragment_friends_search_0":
                    return new FragmentFriendsSearchBindingImpl(component, view);
                case "layout/shared_friends_layout_0":
                    return new SharedFriendsLayoutBindingImpl(component, view);
                case "layout/dialog_friends_request_pending_0":
                    return new DialogFriendsRequestPendingBindingImpl(component, view);
                case "layout/fragment_tooltip_0":
                    return new FragmentTooltipBindingImpl(component, view);
                case "layout-land/fragment_tooltip_0":
                    return new FragmentTooltipBindingLandImpl(component, view);
                case "layout/fragment_help_0":
                    return new FragmentHelpBindingImpl(component, view);
                case "layout/fragment_music_choose_0":
                    return new FragmentMusicChooseBindingImpl(component, view);
                case "layout/music_tabs_0":
                    return new MusicTabsBindingImpl(component, view);
                default:
                    return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
