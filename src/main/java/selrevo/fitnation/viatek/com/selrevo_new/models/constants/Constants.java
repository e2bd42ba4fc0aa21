/*
 * Holds string keys, names and fixed values shared across the app. Most are grouped by feature
 * into nested holder classes whose static final fields are read without an instance. The top level
 * adds page addresses, HTTP header names, an image size limit and extra and action keys. Values
 * are compared or used as keys by exact text, so case and spelling matter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.constants;

public class Constants {
    public class Music {
        /**
         * Only ARTISTS, ALBUMS and TRACKS are capitalised and the other keys are lower case, so a
         * lookup must use the exact constant rather than a re-typed word.
         */
        public static final String TITLE = "title";
        public static final String ARTISTS = "Artists";
        public static final String ALBUMS = "Albums";
        public static final String TRACKS = "Tracks";
        public static final String TRACKS_BY_ARTIST = "tracks_artist";
        public static final String TRACKS_BY_ALBUM = "tracks_album";
    }

    public class WorkoutClasses {
        public static final String ADAPTER_TUTORIAL = "tutorial";
        public static final String ADAPTER_ON_DEMAND = "onDemand";
        public static final String ADAPTER_PROGRAMS = "programs";
    }

    public class Friends {
        public static final String FRIENDS_DIALOG_FRIENDS = "friends";
        public static final String FRIENDS_DIALOG_PENDING = "pending";
        public static final String FRIENDS_DIALOG_REQUEST = "request";
        public static final String FRIENDS_DIALOG_SEARCH = "search";
    }

    public class Category {
        public static final String FEATURE_CATEGORY_STRENGTH = "strength";
        public static final String FEATURE_CATEGORY_TONE = "tone";
        public static final String FEATURE_CATEGORY_STRETCH = "stretch";
        public static final String FEATURE_CATEGORY_CYCLING = "cycling";
        /**
         * The value is "rower", not "rowing", so it differs from the wording of the constant's
         * name.
         */
        public static final String FEATURE_CATEGORY_ROWING = "rower";
    }

    public class RoomData {
        public static final String LIVE_WORK_DATA = "classtype_live";
        public static final String PROGRAMS_WORK_DATA = "classtype_programs";
        public static final String SECTIONS_WORK_DATA = "classtype_sections";
    }

    public class Receipt {
        public static final String RECEIPT_QUEUE_NAME = "new_subscription_receipt";
        public static final String RECEIPT_WORK_ID = "receipt_work_id";
        public static final String RECEIPT_WORK_DATA = "receipt_work_data";
        public static final String RECEIPT_WORK_TYPE = "receipt_work_type";
    }


    /**
     * FAQ_URL and HELP_CHAT_URL hold the same string but are separate constants, so each must be
     * edited on its own.
     */
    public final static String FAQ_URL = "https://echelonfit.zendesk.com/hc/en-us";
    public final static String HELP_CHAT_URL = "https://echelonfit.zendesk.com/hc/en-us";
    public final static String TERMS_URL = "https://echelonfit.com/pages/terms-and-conditions";
    public final static String PRIVACY_URL = "https://echelonfit.com/pages/privacy-policy";
    public final static String SHOP_URL = "https://www.echelonfit.com/shop";
    public final static String THIRD_PARTY_URL = "https://member.echelonfit.com/help/third-party";
    /**
     * MAX_WIDTH 1024 by MAX_HEIGHT 768 gives a 4:3 ratio, since 1024 / 768 = 4 / 3.
     */
    public final static int MAX_HEIGHT = 768;
    public final static int MAX_WIDTH = 1024;
    /**
     * This is the standard HTTP Authorization header name; the next two are custom header names.
     */
    public final static String HEADER = "Authorization";
    public final static String SOURCE_HEADER = "x-echelon-source";
    public final static String HUMANA_HEADER = "x-api-key";
    public final static String FROM_PROFILE = "from_profile";
    public final static String NOTIFICATION_EXTRA = "notification_extra";
    public final static String UPCOMING_CLASS_ACTION_CORE = "upcoming_class_core";
    public final static String UPCOMING_CLASS_ACTION = "upcoming_class";
    public final static String RESTART_DESTINATION = "restart_destination";
    public final static int REQUEST_CHECK_SETTINGS = 1223;


}
