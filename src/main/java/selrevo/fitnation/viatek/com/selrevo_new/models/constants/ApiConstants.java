/*
 * Collects two sets of compile-time constants in nested holder classes: integer codes that name
 * each kind of server request, and the endpoint bases and full endpoints those requests use.
 * Nothing here is instantiated. The nested classes are non-static but hold only static final
 * fields, so values are read as ApiConstants.API_CALLS.X or ApiConstants.API_PATHS.X. Every field
 * is a constant expression, so the compiler copies its value into each class that reads it, and a
 * changed value only takes effect in classes recompiled against it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.constants;

public class ApiConstants {

    /**
     * Request codes are grouped loosely by feature in numeric bands, for example 41 to 46 for
     * schedule calls, 51 to 83 for friend calls and 301 to 308 for leaderboard calls. Declaration
     * order does not follow the numbers, and some numbers, such as 19 and 20, are not used.
     */
    public class API_CALLS {
        public static final int LIVE_URL = 0;
        public static final int RATE_EXISTS = 1;
        public static final int RATE_ADD = 2;
        public static final int JOIN_RIDE = 3;
        public static final int UPDATE_RIDE = 4;
        public static final int LEAVE_RIDE = 5;
        public static final int SUBMIT_PROGRESS = 6;
        public static final int REFRESH_STRAVA = 7;
        public static final int REFRESH_FIBIT = 8;
        public static final int RIDE_LEADERBOARD_TIMER = 9;
        public static final int RIDE_LEADERBOARD_SCROLL = 10;
        public static final int FITBIT_TOKEN = 11;
        public static final int STRAVA_TOKEN = 12;
        public static final int WORKOUT_LISTS = 13;
        public static final int PROFILE_TOGGLE_FAVE = 14;
        public static final int DELETE_WORKOUTS = 15;
        public static final int UNDER_ARMOUR_TOKEN = 16;
        public static final int REFRESH_UNDER_ARMOUR = 17;
        public static final int SPOTIFY_TOKEN = 18;
        public static final int ADD_WORKOUT = 21;
        public static final int GET_PROGRAMS = 23;
        public static final int FAVORITE_WORKOUTS = 24;
        public static final int JOIN_LIVE = 25;
        public static final int GET_FEATURED = 26;
        public static final int FEATURED_TOGGLE_FAVE = 27;
        public static final int FEATURED_GET_BUTTONS = 28;
        /**
         * Declared out of numeric order: it fills 22, between ADD_WORKOUT (21) and GET_PROGRAMS
         * (23).
         */
        public static final int UPDATE_LIVE = 22;
        public static final int GET_STATS = 31;
        public static final int TOGGLE_FAVORITE = 32;
        public static final int POSSIBLE_WORKOUTS = 41;
        public static final int SCHEDULED_WORKOUTS = 42;
        public static final int ADD_SCHEDULE_WORKOUT = 43;
        public static final int REMOVE_SCHEDULE_WORKOUT = 44;
        public static final int SCHEDULE_JOIN_LIVE = 45;
        public static final int SCHEDULE_GET_BUTTONS = 46;
        public static final int SEARCH_FRIENDS = 51;
        public static final int ADD_FRIEND = 52;
        public static final int LIST_FRIENDS = 61;
        public static final int DELETE_FRIEND = 62;
        public static final int FRIEND_REQUESTS = 81;
        public static final int CONFIRM_FRIEND = 82;
        public static final int DENY_FRIEND = 83;
        public static final int PENDING_FRIENDS = 71;
        public static final int REMOVE_FRIEND = 72;
        /**
         * The progress codes are also out of order: WORKOUT_PROGRESS is 91 and FULL_WORKOUT is 92,
         * and 94 is not used in the 91 to 95 band.
         */
        public static final int FULL_WORKOUT = 92;
        public static final int WORKOUT_PROGRESS = 91;
        public static final int PROGRESS_DELETE = 93;
        public static final int PROGRESS_BADGES = 95;
        public static final int LIST_FULL_WORKOUT = 101;
        public static final int LIST_PROGRESS_DELETE = 102;
        public static final int SWITCH_MEMBERS = 111;
        public static final int SWITCH_SINGLE_USER = 112;
        public static final int GET_NOTIFICATIONS = 113;
        public static final int UPDATE_USER = 121;
        public static final int CREATE_USER = 122;
        public static final int NEW_FAMILY_MEMBER = 123;
        public static final int GET_PRODUCTS = 131;
        public static final int GET_EQUIPMENT = 141;
        public static final int DELETE_EQUIPMENT = 142;
        public static final int SEND_DEVICE = 152;
        public static final int LOGIN_AUTH = 151;
        public static final int GET_USER = 161;
        public static final int ADD_C_PURCHASE = 171;
        public static final int ADD_F_PURCHASE = 172;
        public static final int DEMAND_TOGGLE_FAVE = 181;
        public static final int GET_FILTER_LIST = 182;
        public static final int GET_FAVORITES_LIST = 183;
        public static final int GET_SEARCH_LIST = 184;
        public static final int UPDATE_FRIENDS = 191;
        public static final int GET_RATING = 192;
        public static final int GET_TUTORIAL_VIDEOS = 201;
        public static final int TUTORIAL_TOGGLE_FAVORITE = 202;
        public static final int FILTER_GET_FILTERS = 221;
        public static final int FILTER_GET_FILTER_LIST = 222;
        public static final int FILTER_GET_FAVORITES_LIST = 223;
        public static final int EMAIL_PREF = 231;
        public static final int CLEAR_NOTIFICATION = 241;
        public static final int SPORT_FEATURED = 251;
        public static final int CONVERT_SCHEDULE_TO_MULTI = 261;
        public static final int PUB_NUB_GET_CHANNELS = 271;
        /**
         * The preference codes span 281 to 285, and GET_USER_AFTER_UPDATE takes 283 at the end of
         * the class.
         */
        public static final int UPDATE_IMAGE_PREFS = 282;
        public static final int UPDATE_NICKNAME_PREFS = 281;
        public static final int UPDATE_COMMENT_PREFS = 284;
        public static final int UPDATE_BIRTHDAY_WEIGHT = 285;
        public static final int MEDIANET_GET_PLAYLIST = 291;
        public static final int MEDIANET_GET_STREAM_LOCATION = 292;
        public static final int HUMANA_CALL = 301;
        public static final int NEW_LEADERBOARD_JOIN = 301;
        public static final int NEW_LEADERBOARD_LEAVE = 302;
        public static final int NEW_LEADERBOARD_STATS = 303;
        public static final int NEW_LEADERBOARD_UI = 304;
        /**
         * The REFACTORED_ codes 305 to 308 mirror the NEW_LEADERBOARD_ codes 301 to 304 one for
         * one: join, leave, stats, UI.
         */
        public static final int REFACTORED_LEADERBOARD_JOIN = 305;
        public static final int REFACTORED_LEADERBOARD_LEAVE = 306;
        public static final int REFACTORED_LEADERBOARD_STATS = 307;
        public static final int REFACTORED_LEADERBOARD_UI = 308;
        public static final int DETAIL_GET_STATS = 211;
        public static final int DETAIL_GET_LEADERBOARD = 212;
        public static final int GET_USER_AFTER_UPDATE = 283;
    }

    /**
     * An entry that ends in a slash is a prefix for appending a relative segment, as the derived
     * constants below do. Entries without one, such as RIDE_LEADERBOARD_API_BASE, the PUBNUB_
     * entries and MEDIANET_STREAM, already name a full endpoint.
     */
    public class API_PATHS {
        /**
         * The concatenations below need this trailing slash: FAVORITE_API_BASE is this value
         * followed by "favorites/". Without the slash, "api" and "favorites" would fuse into one
         * path segment.
         */
        public static final String API_BASE = "https://api.echelonfit.com/v1/api/";
        /**
         * API_BASE_2 is the same host and version without the api/ segment. The second group of
         * derived paths (buttons, device info, preferences, featured) builds on it instead of
         * API_BASE.
         */
        public static final String API_BASE_2 = "https://api.echelonfit.com/v1/";
        public static final String LIVE_API_BASE = "https://api.echelonfit.com/v1/live/";
        public static final String ONDEMAND_API_BASE = "https://api.echelonfit.com/v1/api/ondemand/";
        public static final String PAGED_ONDEMAND_API_BASE = "https://api.echelonfit.com/v1/ondemand/";
        public static final String PRODUCT_API_BASE = "https://api.echelonfit.com/v1/api/user/product/";
        public static final String WORKOUT_API_BASE = "https://api.echelonfit.com/v1/api/workout/";
        public static final String PROGRAMS_API_BASE = "https://api.echelonfit.com/v1/programs/";
        /**
         * Unlike the other bases, this one already ends in the get action, so it is a complete
         * endpoint rather than a prefix.
         */
        public static final String SCHEDULE_API_BASE = "https://api.echelonfit.com/v1/api/schedule/get";
        public static final String FAVORITE_API_BASE = API_BASE + "favorites/";
        public static final String FRIENDS_API_BASE = API_BASE + "friends/";
        public static final String NOTIFICATION_API_BASE = API_BASE + "notifications/";
        public static final String PLAN_API_BASE = API_BASE + "addplan/";
        /**
         * BUTTONS_BASE and DEVICE_INFO have no trailing slash, so they are complete endpoints.
         * EMAIL_PREFERENCES and FEATURED_BASE keep the slash and take a further segment.
         */
        public static final String BUTTONS_BASE = API_BASE_2 + "configuration/buttons";
        public static final String DEVICE_INFO = API_BASE_2 + "appversion/add";
        public static final String EMAIL_PREFERENCES = API_BASE_2 + "preferences/";
        public static final String FEATURED_BASE = API_BASE_2 + "featured/";
        /**
         * The join/leave and update bases sit on hosts separate from the main API, so changing the
         * main host constants does not move them.
         */
        public static final String JOIN_LEAVE_API_BASE = "https://leaderboard-join.us-east-1.elasticbeanstalk.com/";
        public static final String LEADERBOARD_BASE = "https://leaderboard.echelonfit.com/api/";
        public static final String REFACTORED_LEADERBOARD_BASE = "https://lbbeta1.temporal.echelonfit.com/api/";
        public static final String UPDATE_RIDE_API_BASE = "https://ecleaderupdate.us-east-1.elasticbeanstalk.com/";
        public static final String RIDE_LEADERBOARD_API_BASE = "https://lbload.temporal.echelonfit.com/leaderboard";
        public static final String NEW_LEADERBOARD_BASE = "https://leaderboard.echelonfit.com/api/lb/";
        public static final String PUBNUB_PROGRESS_BASE = "https://leaderboard.echelonfit.com/api/progress/get";
        public static final String PUBNUB_GET_BESTS = "https://leaderboard.echelonfit.com/api/progress/statsboard/get";
        public static final String PUBNUB_GET_STATS = "https://leaderboard.echelonfit.com/api/progress/prevride/get";
        public static final String PUBNUB_GET_BADGES = "https://leaderboard.echelonfit.com/api/progress/badges/get";
        public static final String STRAVA_BASE = "https://www.strava.com/";
        public static final String FITBIT_BASE = "https://api.fitbit.com/";
        public static final String HUMANA_BASE = "https://beaconfarm.co/api/activityByEmailHash";
        public static final String UNDER_ARMOUR_BASE = "https://api.myfitnesspal.com";
        public static final String SUBSCRIPTION_RECEIPT = "https://receipt.echelonfit.com/google/verify";
        public static final String MEDIANET_STREAM = "https://medianet.echelonfit.com/api/stream/getsong";
        public static final String MEDIANET_PLAYLIST = "https://medianet.echelonfit.com/api/playlists/get/";
        /**
         * Repeats LIVE_API_BASE with a day/ segment, but is written out in full rather than
         * concatenated, so editing LIVE_API_BASE does not update it.
         */
        public static final String NEW_LIVE_API_BASE = "https://api.echelonfit.com/v1/live/day/";
    }
}
