/*
 * Persists app settings, per-user flags and third-party login data as key/value pairs in one
 * private SharedPreferences file named by APP_PREFS, through static setter/getter pairs that each
 * reopen that file from the given Context. Keys come in three scopes: global keys, keys suffixed
 * with "/" plus the id of the user currently held by EchelonUserInteractor, and keys suffixed
 * directly with a caller-supplied userPartial string. A getter only sees what its matching setter
 * wrote under the same scope, so per-user values read back differently once the current user
 * changes. Setters write either with apply(), which queues the disk write, or commit(), which
 * writes synchronously on the calling thread; readers in the same process see either change at
 * once. Each getter supplies its own default when the key is absent, and these defaults are not
 * uniform.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.app.ActivityManager;
import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.Set;

/**
 * Used for storing and retrieving preferences across the application
 */

public class PrefsInteractor {

    /**
     * Key names inside the APP_PREFS file; renaming any of them leaves values already stored under
     * the old name unreadable by these methods.
     */
    private static final String UNDER_ARMOUR_EXPIRE_TIME = "under_armour_expire_time";
    /**
     * Name of the single preferences file that every method here opens in MODE_PRIVATE.
     */
    private static final String APP_PREFS = "app_prefs";
    private static final String BIKE_TYPE = "bike_type";
    private static final String IS_METRIC = "is_metric";
    /**
     * The token and refresh-time keys are concatenated straight onto the userPartial argument with
     * no separator, so STRAVA_ACCESS with a userPartial of "abc" becomes "strava_accessabc"; the
     * same userPartial must be passed to read a value back.
     */
    private static final String STRAVA_ACCESS = "strava_access";
    private static final String STRAVA_REFRESH = "strava_refresh";
    private static final String CURRENT_PERIPHERAL = "current_peripheral";
    private static final String STRAVA_REFRESH_TIME = "strava_refresh_time";
    private static final String FITBIT_ACCESS = "fitbit_access";
    private static final String FITBIT_REFRESH = "fitbit_refresh";
    private static final String FITBIT_REFRESH_TIME = "fitbit_refresh_time";
    private static final String FITBIT_USER = "fitbit_user_id";
    private static final String UNDER_ARMOUR_ACCESS = "under_armour_access";
    private static final String UNDER_ARMOUR_USER = "under_armour_user_id";
    private static final String UNDER_ARMOUR_REFRESH = "under_armour_refresh";
    private static final String UNDER_ARMOUR_REFRESH_TIME = "under_armour_refresh_time";
    private static final String USER_TOKEN = "user_token";
    private static final String FAMILY_IDS = "family_id_list";
    private static final String HI5_LIST = "hi5_list";
    private static final String WORKOUT_BACK = "workout_back";
    private static final String WORKOUT_PERSISTENCE = "workout_persistence";
    private static final String BY_NOTIFICATION = "by_notification";
    private static final String NOTIFICATION_WORKOUT = "notification_workout";
    private static final String FIRST_APP_OPEN = "first_open";
    private static final String IS_FITQUEST = "is_fitquest";
    private static final String HAS_LANDED = "has_landed";
    private static final String IS_METERS = "is_meters";
    private static final String IS_SLIMCYCLE = "is_slimcycle";
    private static final String NOTIFIED_WEIGHT = "notified_weight";
    private static final String STOPPED_BY_MUSIC = "stopped_by_music";
    private static final String API_PRODUCT = "api_product";
    private static final String IS_CLASSIC = "is_classic";
    private static final String PRODUCT_LIST = "product_list";
    private static final String MORE_PRODUCT = "more_product";
    private static final String IS_FLEXEXPRESS = "is_flexexpress";
    private static final String SEEN_SUBSCRIPTION = "seen_subscription";
    private static final String IS_FITPASS = "is_fitpass";
    private static final String ACTIVATED_PRODUCTS = "activated_products";
    private static final String MULTI_WINDOW = "multi_window";
    private static final String SPOTIFY_ACCESS_TOKEN = "spotify_access";
    private static final String SPOTIFY_USER_ID = "spotify_user_id";
    private static final String SPOTIFY_EXPIRATION_DATE = "spotify_expiration_date";
    private static final String SPOTIFY_REFRESH_TOKEN = "spotify_refresh_token";
    private static final String SPOTIFY_EXPIRES_IN = "spotify_expires_in";
    private static final String BACKGROUND_AUDIO = "background_audio";
    private static final String FREESTYLE_VIDEO = "freestyle_video";
    private static final String FS_STATS = "fs_stats";
    private static final String OAUTH_AVAILABLE = "oauth_available";
    private static final String OAUTH_URI = "oauth_uri";
    private static final String PREVIOUS_USER = "previous_user";


    public static void setBikeType(Context context, String bikeType) {
        // The key is BIKE_TYPE + "/" + the current user's id, so each user keeps a separate bike
        // type; getUser() must return a non-null user or this throws. commit() writes
        // synchronously, so the value is on disk before the method returns, and its boolean result
        // is ignored.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(BIKE_TYPE + "/" + EchelonUserInteractor.getInstance().getUser().getId(), bikeType).commit();
    }


    /**
     * Retrieves the bike type for the connected user
     * @param context The application context
     * @return The bike type, or an empty string if none is stored
     */
    public static String getBikeType(Context context) {
        // Uses the same per-user key as setBikeType, so switching the current user in
        // EchelonUserInteractor changes what is returned.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(BIKE_TYPE + "/" + EchelonUserInteractor.getInstance().getUser().getId(), "");
    }

    /**
     * Stores the products that a user has activated upon their account
     * @param context The application context
     * @param activatedProducts String list of activated products
     */
    public static void setActivatedProducts(Context context, String activatedProducts) {
        // Appends rather than replaces: the new text is concatenated onto the currently stored
        // string with no separator, so storing "A" then "B" leaves "AB". Both the read and the
        // write use the current user's id, so a user must be set before calling.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(ACTIVATED_PRODUCTS + "/" + EchelonUserInteractor.getInstance().getUser().getId(), getActivatedProducts(context) + activatedProducts).apply();
    }

    /**
     * Retrieves the String list of products activated by the user
     * @param context The application context
     * @return String list of activated products
     */
    public static String getActivatedProducts(Context context) {
        // Returns "" for a user with nothing stored, which is also the prefix setActivatedProducts
        // builds on for a first write.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(ACTIVATED_PRODUCTS + "/" + EchelonUserInteractor.getInstance().getUser().getId(), "");
    }

    /**
     * Sets if the application recognizes an intent from an oauth process which has taken place
     * @param context The application context
     * @param intentAvailable Boolean value representing whether oauth intent is available
     */
    public static void setOAuthIntentAvailable(Context context, boolean intentAvailable) {
        // Global flag, not per user; apply() updates memory at once and writes to disk in the
        // background.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(OAUTH_AVAILABLE, intentAvailable).apply();
    }

    /**
     * Retrieves whether the application can recognize a user has entered an Oauth process
     * @param context The application context
     * @return The boolean value representing whether the intent is available
     */
    public static boolean getOAuthIntentAvailable(Context context) {
        // Defaults to false until setOAuthIntentAvailable stores true.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(OAUTH_AVAILABLE, false);
    }

    /**
     * Stores the URI of an oauth URI which needs to be recognized later
     * @param context The application context
     * @param OauthUri The oAuth URI recognized by the application
     */
    public static void setOAuthUri(Context context, String OauthUri) {
        // Stored globally under OAUTH_URI; each call overwrites the previous URI.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(OAUTH_URI, OauthUri).apply();
    }

    /**
     * Retrieves the current OAuth URI in storage
     * @param context The application context
     * @return The URI in storage
     */
    public static String getOauthUri(Context context) {
        // Returns "" when no URI has been stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(OAUTH_URI, "");
    }

    /**
     * Sets whether the user has seen a subscription dialog or not
     * @param context The application context
     * @param hasSeenSubscription Whether the user has seen a premium subscription or not
     */
    public static void setHasSeenSubscription(Context context, boolean hasSeenSubscription) {
        // Global, so a flag set for one user is seen by every user of the app on this device.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(SEEN_SUBSCRIPTION, hasSeenSubscription).apply();
    }

    /**
     * Retrieves whether a user has seen a premium subscription or not
     * @param context The application context
     * @return Boolean value of whether the user has or has not seen the subcription
     */
    public static boolean getHasSeenSubsciption(Context context) {
        // Reads the key written by setHasSeenSubscription, defaulting to false.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(SEEN_SUBSCRIPTION, false);
    }

    /**
     * Sets the last known user which was connected to the application
     * @param context The application context
     * @param previousUser The last user
     */
    public static void setPreviousUser(Context context, String previousUser) {
        // Stored under a global key so it is kept when the current user changes.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(PREVIOUS_USER, previousUser).apply();
    }

    /**
     * Retrieves the last known user known by the application
     * @param context The application context
     * @return The last known user
     */
    public static String getPreviousUser(Context context) {
        // Returns "" until setPreviousUser has run.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(PREVIOUS_USER, "");
    }

    /**
     * Sets whether the metric system or imperial system is preferred
     * @param context The application context
     * @param isMetric Boolean value representing if metrics are wanted or not
     */
    public static void setMetric(Context context, boolean isMetric) {
        // Global unit preference shared by all users.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_METRIC, isMetric).apply();
    }

    /**
     * Retrieves whether the metric system or imperial system is preferred
     * @param context The application context
     * @return Boolean value of if metrics are preferred instead of imperial
     */
    public static boolean getMetric(Context context) {
        // Defaults to false, so an unset preference reads as imperial.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_METRIC, false);
    }

    /**
     * Sets whether the rower shows meters or time per 500m
     * @param context The application context
     * @param isMeter Boolean value of if the rower should show meters or /500m
     */
    public static void setIsLive(Context context, boolean isLive){
        // The key is the literal "is_live" rather than one of the named constants, so any reader
        // must use that exact string.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean("is_live", isLive).apply();
    }

    /**
     * Writes IS_METERS, the flag that getRowerMeters reads.
     */
    public static void setRowerMeters(Context context, boolean isMeter){
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_METERS, isMeter).apply();
    }

    /**
     * Retrieves whether the rower shows time per 500m or meters
     * @param context The application context
     * @return Boolean value of if the rower shows meters or /500m
     */
    public static boolean getRowerMeters(Context context){
        // Defaults to true, so a rower with no stored choice shows meters.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_METERS, true);
    }

    /**
     * Gets the total ram on the current device
     * @param context The application context
     * @return The total ram of the device in megabytes
     */
    public static long getAvailableRam(Context context) {
        // Asks the system ActivityManager for a MemoryInfo snapshot, which getMemoryInfo fills in
        // place.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Returns totalMem, the device's total memory rather than the free amount, divided by
        // 1,000,000 to give decimal megabytes; 3,900,000,000 bytes yields 3900, and integer
        // division drops any remainder.
        return memoryInfo.totalMem / 1000000;
    }

    /**
     * Sets whether the connected user has a fitquest or not
     * @param context The application context
     * @param isFitquest The boolean value that says whether the user is a fitquest or not
     */
    public static void setFitQuestPro(Context context, boolean isFitquest) {
        // Per-user flag written synchronously with commit(); isStoredProduct reads it to tell
        // products stored as "Flex Bike" apart.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_FITQUEST + "/" + EchelonUserInteractor.getInstance().getUser().getId(), isFitquest).commit();
    }

    /**
     * Retrieves whether the connected user is a fitquest or not
     * @param context the application context
     * @return Whether the user is a fitquest or not
     */
    public static boolean getFitQuestPro(Context context) {
        // Returns false for any user who has never had this flag set.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_FITQUEST + "/" + EchelonUserInteractor.getInstance().getUser().getId(),false);
    }

    /**
     * Sets whether the current connected user has a slimcycle or not
     * @param context The application context
     * @param isSlimCycle The boolean value to set as having the user as a slimcycle or not
     */
    public static void setSlimCycle(Context context, boolean isSlimCycle){
        // Same per-user key scheme and synchronous commit() as setFitQuestPro.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_SLIMCYCLE + "/" + EchelonUserInteractor.getInstance().getUser().getId(), isSlimCycle).commit();
    }

    /**
     * Retrieves whether the connected user has a slimcycle or not
     * @param context The application context
     * @return The boolean value of how the current user has a slimcycle or not
     */
    public static boolean getSlimCycle(Context context){
        // Defaults to false; isStoredProduct consults it when the stored bike type is "Flex Bike".
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_SLIMCYCLE + "/" + EchelonUserInteractor.getInstance().getUser().getId(), false);
    }

    /**
     * Unlike the fit quest and slim cycle flags, this one is global rather than keyed by user id,
     * so it carries over when the current user changes.
     */
    public static void setFlexExpress(Context context, boolean isFlexExpress){
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_FLEXEXPRESS, isFlexExpress).commit();
    }

    /**
     * Defaults to false; read by isStoredProduct.
     */
    public static boolean getFlexExpress(Context context){
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_FLEXEXPRESS, false);
    }

    /**
     * Whether productName is the product already chosen: the stored bike type, or Fit Quest Pro,
     * Slim Cycle or Flex Express, which are stored as "Flex Bike" with their own flag.
     */
    public static boolean isStoredProduct(Context context, String productName){
        // Read once so every comparison below uses the same value; it is "" when nothing is stored
        // for the current user.
        String storedType = getBikeType(context);
        // Comparisons ignore case: with stored type "Flex Bike", "flex bike" matches by the first
        // test, while "slim cycle" matches only if getSlimCycle is also true; with stored type
        // "Slim Cycle", "Slim Cycle" matches directly. An empty productName matches only when
        // nothing is stored, and a null productName throws.
        return productName.equalsIgnoreCase(storedType) || ("Flex Bike".equalsIgnoreCase(storedType) &&
                ((productName.equalsIgnoreCase("Fit Quest Pro") && getFitQuestPro(context)) ||
                 (productName.equalsIgnoreCase("Slim Cycle") && getSlimCycle(context)) ||
                 (productName.equalsIgnoreCase("Flex Express") && getFlexExpress(context))));
    }

    public static void setHasLanded(Context context, boolean hasLanded){
        // Global flag written with apply().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(HAS_LANDED, hasLanded).apply();
    }

    public static boolean getHasLanded(Context context){
        // Returns false until setHasLanded(true) is called.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(HAS_LANDED, false);
    }

    public static void setStravaAccessToken(Context context, String token, String userPartial) {
        // The caller's userPartial is appended to the key with no separator, so a different
        // userPartial reads or writes a different token.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(STRAVA_ACCESS + userPartial, token).apply();
    }

    public static String getStravaAccessToken(Context context, String userPartial) {
        // Returns "" when no access token is stored for that userPartial.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(STRAVA_ACCESS + userPartial, "");
    }

    public static void setStravaRefreshToken(Context context, String token, String userPartial) {
        // Stored beside the access token under the same userPartial suffix.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(STRAVA_REFRESH + userPartial, token).apply();
    }

    public static String getStravaRefreshToken(Context context, String userPartial) {
        // Returns "" when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(STRAVA_REFRESH + userPartial, "");
    }

    public static void setLastStravaRefresh(Context context, String userPartial) {
        // Records the current time in whole seconds; integer division drops the milliseconds, so
        // 5,250 ms becomes 5.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putLong(STRAVA_REFRESH_TIME + userPartial, timeInSeconds).apply();
    }

    public static int getLastStravaRefresh(Context context, String userPartial) {
        // The long is narrowed to int by the cast; 0 means no refresh has been recorded for that
        // userPartial.
        return (int) context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getLong(STRAVA_REFRESH_TIME + userPartial,0);
    }

    public static void setFitbitAccessToken(Context context, String token, String userPartial) {
        // Key is FITBIT_ACCESS followed directly by userPartial, like the other token setters.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(FITBIT_ACCESS + userPartial, token).apply();
    }

    public static String getFitbitAccessToken(Context context, String userPartial) {
        // Returns "" when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(FITBIT_ACCESS + userPartial, "");
    }

    public static void setFitbitRefreshToken(Context context, String token, String userPartial) {
        // Paired with setFitbitAccessToken under the same userPartial.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(FITBIT_REFRESH + userPartial, token).apply();
    }

    public static String getFitbitRefreshToken(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(FITBIT_REFRESH + userPartial, "");
    }

    public static void setFitbitUserId(Context context, String userId, String userPartial) {
        // Stores the service-side user id, keyed the same way as the tokens.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(FITBIT_USER + userPartial, userId).apply();
    }

    public static String getFitbitUserId(Context context, String userPartial) {
        // Returns "" when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(FITBIT_USER + userPartial, "");
    }

    public static void setLastFitbitRefresh( Context context, String userPartial){
        // Current time in whole seconds, computed as in setLastStravaRefresh.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putLong(FITBIT_REFRESH_TIME + userPartial, timeInSeconds).apply();
    }

    public static int getLastFitbitRefresh(Context context, String userPartial) {
        // Narrowed to int; 0 means never recorded.
        return (int) context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getLong(FITBIT_REFRESH_TIME + userPartial, 0);
    }

    public static void setUnderArmourAccessToken(Context context, String token, String userPartial) {
        // Key is UNDER_ARMOUR_ACCESS followed directly by userPartial.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(UNDER_ARMOUR_ACCESS + userPartial, token).apply();
    }

    public static String getUnderArmourAccessToken(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(UNDER_ARMOUR_ACCESS + userPartial, "");
    }

    public static void setUnderArmourUserId(Context context, String userId, String userPartial) {
        // Service-side user id under the same suffix scheme.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(UNDER_ARMOUR_USER + userPartial, userId).apply();
    }

    public static String getUnderArmourUserId(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(UNDER_ARMOUR_USER + userPartial, "");
    }

    public static void setUnderArmourRefreshToken(Context context, String token, String userPartial) {
        // Refresh token under UNDER_ARMOUR_REFRESH followed by userPartial.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(UNDER_ARMOUR_REFRESH + userPartial, token).apply();
    }

    public static String getUnderArmourRefreshToken(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(UNDER_ARMOUR_REFRESH + userPartial, "");
    }

    public static void setLastUnderArmourRefresh(Context context, String userPartial) {
        // Stores the current time in whole seconds, truncated by integer division.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putLong(UNDER_ARMOUR_REFRESH_TIME + userPartial, timeInSeconds).apply();
    }

    public static int getLastUnderAmourRefresh(Context context, String userPartial){
        // Returns the stored seconds narrowed to int, or 0 when none were recorded.
        return (int) context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getLong(UNDER_ARMOUR_REFRESH_TIME + userPartial, 0);
    }

    public static void setUATokenExpireTime(Context context, String userPartial, int timeInSeconds){
        // Unlike the refresh times, this is stored with putInt exactly as given; nothing here
        // combines it with the recorded refresh time.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putInt(UNDER_ARMOUR_EXPIRE_TIME + userPartial, timeInSeconds).apply();
    }

    public static int getUATokenExpireTime(Context context, String userPartial){
        // Returns 0 when never set.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getInt(UNDER_ARMOUR_EXPIRE_TIME + userPartial, 0);
    }

    public static void setUserToken(Context context, String token) {
        // Global rather than per user, so one token is held at a time and each call replaces the
        // last.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(USER_TOKEN, token).apply();
    }

    public static String getUserToken(Context context) {
        // Returns "" when no token is stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(USER_TOKEN, "");
    }

    public static void setCurrentPeripheral(Context context, String uuid){
        // Per-user key, so each user keeps its own peripheral identifier.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(CURRENT_PERIPHERAL + "/" + EchelonUserInteractor.getInstance().getUser().getId(), uuid).apply();
    }

    public static String getCurrentPeripheral(Context context){
        // Returns "" when none is stored for the current user.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(CURRENT_PERIPHERAL + "/" + EchelonUserInteractor.getInstance().getUser().getId(), "");
    }

    public static void setFamilyIds(Context context, Set<String> familyIdList) {
        // Replaces the whole set under one global key; nothing is merged with the set stored
        // before.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putStringSet(FAMILY_IDS , familyIdList).apply();
    }

    public static Set<String> getFamilyIds(Context context) {
        // Returns null, not an empty set, when nothing has been stored, so callers must check for
        // null.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getStringSet(FAMILY_IDS , null);
    }

    public static void setHi5List(Context context, Set<String> hi5List) {
        // Whole-set replacement under a global key, as in setFamilyIds.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putStringSet(HI5_LIST , hi5List).apply();
    }

    public static Set<String> getHi5List(Context context) {
        // Returns null when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getStringSet(HI5_LIST , null);
    }

    public static void setWorkoutStoppedByBack(Context context, boolean stoppedByBack) {
        // commit() makes the flag durable before the method returns.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(WORKOUT_BACK, stoppedByBack).commit();
    }

    public static boolean getWorkoutStoppedByBack(Context context) {
        // Returns false when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(WORKOUT_BACK, false);
    }

    public static void setPersistentWorkout(Context context, String workout) {
        // Stores the workout string synchronously; a null workout removes the key, since
        // SharedPreferences treats putString with null as remove.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(WORKOUT_PERSISTENCE, workout).commit();
    }

    public static String getPersistentWorkout(Context context) {
        // Returns null rather than "" when nothing is stored, so a null result means no workout is
        // saved.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(WORKOUT_PERSISTENCE, null);
    }

    public static void setWorkoutStoppedByNotification(Context context, boolean stopped) {
        // Written synchronously with commit().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(BY_NOTIFICATION, stopped).commit();
    }

    public static boolean getWorkoutStoppedByNotification(Context context) {
        // Returns false when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(BY_NOTIFICATION, false);
    }

    public static void setNotificationWorkout(Context context, String workout) {
        // Synchronous write of the workout string under a global key.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(NOTIFICATION_WORKOUT,workout).commit();
    }

    public static String getNotificationWorkout(Context context) {
        // Returns null when nothing is stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(NOTIFICATION_WORKOUT, null);
    }

    public static void setFirstAppOpen(Context context, boolean firstOpen) {
        // Global flag written with apply().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(FIRST_APP_OPEN, firstOpen).apply();
    }

    public static boolean getFirstAppOpen(Context context) {
        // Defaults to true, so a fresh install reads as a first open until false is stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(FIRST_APP_OPEN, true);
    }

    public static void setHasNotifiedWeight(Context context, boolean hasNotifiedWeight) {
        // Global flag shared by all users.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFIED_WEIGHT, hasNotifiedWeight).apply();
    }

    public static boolean getHasNotifiedWeight(Context context) {
        // Returns false until stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(NOTIFIED_WEIGHT, false);
    }

    public static void setStoppedByMusic(Context context, boolean stoppedByMusic) {
        // Global flag written with apply().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED_BY_MUSIC, stoppedByMusic).apply();
    }

    public static boolean getStoppedByMusic(Context context) {
        // Returns false until stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(STOPPED_BY_MUSIC, false);
    }

    public static void setApiProduct(Context context, String product) {
        // Per-user product string, keyed by the current user's id.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(API_PRODUCT + "/" + EchelonUserInteractor.getInstance().getUser().getId(), product).apply();
    }

    public static String getApiProduct(Context context) {
        // Returns "" when nothing is stored for the current user.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(API_PRODUCT + "/" + EchelonUserInteractor.getInstance().getUser().getId(), "");
    }

    public static void setIsClassic(Context context, boolean isClassic) {
        // Global flag, not keyed by user.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_CLASSIC, isClassic).apply();
    }

    public static boolean getIsClassic(Context context) {
        // Defaults to true when never set.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_CLASSIC, true);
    }

    public static void setProductList(Context context, String productList) {
        // Per-user and replaced whole on each call, unlike setActivatedProducts, which appends.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(PRODUCT_LIST + "/" + EchelonUserInteractor.getInstance().getUser().getId(), productList).apply();
    }

    public static String getProductList(Context context) {
        // Returns "" when absent.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(PRODUCT_LIST + "/" + EchelonUserInteractor.getInstance().getUser().getId(), "");
    }

    public static void setIsMoreForProduct(Context context, boolean isMore) {
        // Global flag written synchronously with commit().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(MORE_PRODUCT, isMore).commit();
    }

    public static boolean getIsMoreForProduct(Context context) {
        // Returns false by default.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(MORE_PRODUCT, false);
    }

    public static void setIsFitPass(Context context, boolean isFitPass){
        // Per-user flag written synchronously.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(IS_FITPASS + "/" + EchelonUserInteractor.getInstance().getUser().getId(), isFitPass).commit();
    }

    public static boolean getIsFitPass(Context context){
        // Returns false for a user with no stored value.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(IS_FITPASS + "/" + EchelonUserInteractor.getInstance().getUser().getId(), false);
    }

    public static void setMultiWindowGiven(Context context, boolean multiWindowGiven){
        // Global flag written with apply().
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(MULTI_WINDOW, multiWindowGiven).apply();
    }

    public static boolean getMultiWindowGiven(Context context){
        // Returns false until stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(MULTI_WINDOW, false);
    }

    public static void setSpotifyAccessToken(Context context, String accessToken, String userPartial) {
        // Key is SPOTIFY_ACCESS_TOKEN followed directly by userPartial.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(SPOTIFY_ACCESS_TOKEN + userPartial, accessToken).apply();
    }

    public static String getSpotifyAccessToken(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(SPOTIFY_ACCESS_TOKEN + userPartial, "");
    }

    public static void setSpotifyUserId(Context context, String userId, String userPartial) {
        // Service-side user id under the same userPartial suffix.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(SPOTIFY_USER_ID + userPartial, userId).apply();
    }

    public static String getSpotifyUserId(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(SPOTIFY_USER_ID + userPartial, "");
    }

    public static void setSpotifyRefreshToken(Context context, String refreshToken, String userPartial) {
        // Refresh token stored beside the access token for that userPartial.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(SPOTIFY_REFRESH_TOKEN + userPartial, refreshToken).apply();
    }

    public static String getSpotifyRefreshToken(Context context, String userPartial) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(SPOTIFY_REFRESH_TOKEN + userPartial, "");
    }

    public static void setSpotifyExpirationDate(Context context, String expirationDate, String userPartial){
        // The expiration date is kept as the string given; nothing here parses or checks it.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(SPOTIFY_EXPIRATION_DATE + userPartial, expirationDate).apply();
    }

    public static String getSpotifyExpirationDate(Context context, String userPartial){
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(SPOTIFY_EXPIRATION_DATE + userPartial, "");
    }

    public static void setSpotifyExpiresIn(Context context, int expiresIn, String userPartial) {
        // Stored as an int, separately from the expiration date string; nothing here relates the
        // two.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putInt(SPOTIFY_EXPIRES_IN + userPartial, expiresIn).apply();
    }

    public static int getSpotifyExpiresIn(Context context, String userPartial) {
        // Returns 0 when never set.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getInt(SPOTIFY_EXPIRES_IN + userPartial, 0);
    }

    public static void setBackgroundAudio(Context context, boolean enabled) {
        // Per-user setting keyed by the current user's id.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(BACKGROUND_AUDIO + "/" + EchelonUserInteractor.getInstance().getUser().getId(), enabled).apply();
    }

    public static boolean getBackgroundAudio(Context context) {
        // Defaults to true, so background audio is on until a user turns it off.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(BACKGROUND_AUDIO + "/" + EchelonUserInteractor.getInstance().getUser().getId(), true);
    }

    public static void setFreestyleVideo(Context context, boolean enabled) {
        // Per-user setting keyed by the current user's id.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putBoolean(FREESTYLE_VIDEO + "/" + EchelonUserInteractor.getInstance().getUser().getId(), enabled).apply();
    }

    public static boolean getFreestyleVideo(Context context) {
        // Defaults to true when never set.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getBoolean(FREESTYLE_VIDEO + "/" + EchelonUserInteractor.getInstance().getUser().getId(), true);
    }

    public static void setTempFSSTats(Context context, String stats) {
        // Global key, so stats written while one user is current remain visible after a user
        // change until overwritten.
        context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).edit().putString(FS_STATS, stats).apply();
    }

    public static String getTempFSStats(Context context) {
        // Returns "" when nothing is stored.
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE).getString(FS_STATS, "");
    }
}
