/*
 * Binds a layout of menu rows to six variables, turns their values into labels, icon tints, a
 * drawable and row visibility, and wires seven buttons to navigation destinations. Setters store a
 * value, set a bit in mDirtyFlags under a lock and request a rebind. executeBindings later takes
 * and clears those bits, derives each display value whose inputs changed, and writes only to the
 * views those bits touch. The bikeType string decides which rows show, through a chain of
 * case-insensitive comparisons that stops as soon as one matches. invalidateAll, called at the end
 * of construction, forces one full pass that also attaches the click listeners, which route back
 * through _internalCallbackOnClick by a numeric source id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Implements the listener interface so that each callback object created in the constructor can
 * call _internalCallbackOnClick with its own source id. The view fields and variable fields
 * assigned here, such as btnFriendsMore or mSpotifyActive, are declared in FragmentMoreBinding,
 * not in this class.
 */
public class FragmentMoreBindingImpl extends FragmentMoreBinding implements selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener.Listener {

    /**
     * Null because no other layouts are included into this one; mapBindings receives it as
     * sIncludes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that needs a field but has no binding expression to its fixed slot
     * in the bindings array. The table covers slots 19 to 62; the lower slots come from views the
     * layout marks for binding, and together they account for the 63 slots the constructor asks
     * for.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read afterwards, by mapBindings for every new
        // instance.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index at which the private constructor reads that
        // view. Changing one side alone would hand the wrong view, or a failed cast, to the
        // superclass.
        sViewsWithIds.put(R.id.logout_webview, 19);
        sViewsWithIds.put(R.id.more_header_background, 20);
        sViewsWithIds.put(R.id.more_notification_indicator, 21);
        sViewsWithIds.put(R.id.more_core_title, 22);
        sViewsWithIds.put(R.id.more_account_header, 23);
        sViewsWithIds.put(R.id.more_friends_image, 24);
        sViewsWithIds.put(R.id.more_leaderboard_prefs_image, 25);
        sViewsWithIds.put(R.id.more_equipment_image, 26);
        sViewsWithIds.put(R.id.btn_select_equipment_more, 27);
        sViewsWithIds.put(R.id.btn_manage_subscriptions_more, 28);
        sViewsWithIds.put(R.id.divider_subscription, 29);
        sViewsWithIds.put(R.id.more_switch_image, 30);
        sViewsWithIds.put(R.id.btn_switch_user_more, 31);
        sViewsWithIds.put(R.id.more_sign_out_image, 32);
        sViewsWithIds.put(R.id.btn_sign_out_more, 33);
        sViewsWithIds.put(R.id.more_even_more_header, 34);
        sViewsWithIds.put(R.id.more_freestyle_image, 35);
        sViewsWithIds.put(R.id.btn_freestyle_ride_more, 36);
        sViewsWithIds.put(R.id.more_refer_image, 37);
        sViewsWithIds.put(R.id.btn_refer_a_friend_more, 38);
        sViewsWithIds.put(R.id.divider_refer_a_friend, 39);
        sViewsWithIds.put(R.id.more_contact_image, 40);
        sViewsWithIds.put(R.id.btn_contact_us_more, 41);
        sViewsWithIds.put(R.id.more_warranty_image, 42);
        sViewsWithIds.put(R.id.btn_warranty_more, 43);
        sViewsWithIds.put(R.id.divider_warranty, 44);
        sViewsWithIds.put(R.id.more_app_faq_image, 45);
        sViewsWithIds.put(R.id.btn_app_faq_more, 46);
        sViewsWithIds.put(R.id.more_shop_image, 47);
        sViewsWithIds.put(R.id.btn_shop_more, 48);
        sViewsWithIds.put(R.id.more_tutorial_image, 49);
        sViewsWithIds.put(R.id.more_settings_image, 50);
        sViewsWithIds.put(R.id.divider_settings, 51);
        sViewsWithIds.put(R.id.more_firmware_image, 52);
        sViewsWithIds.put(R.id.more_preferences_image, 53);
        sViewsWithIds.put(R.id.more_connected_header, 54);
        sViewsWithIds.put(R.id.strava_layout, 55);
        sViewsWithIds.put(R.id.btn_strava_more, 56);
        sViewsWithIds.put(R.id.fitbit_layout, 57);
        sViewsWithIds.put(R.id.btn_fitbit_more, 58);
        sViewsWithIds.put(R.id.btn_ua_more, 59);
        sViewsWithIds.put(R.id.btn_spotify_more, 60);
        sViewsWithIds.put(R.id.third_party_more, 61);
        sViewsWithIds.put(R.id.more_version_more, 62);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These containers are not exposed by the superclass. mboundView4 shows for any of the five
     * recognised bike-type strings, while mboundView8 shows only for the connect_bike and
     * echelon_row strings.
     */
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each mCallback wraps this binding with a fixed source id from 1 to 7. The digits in the
     * field names are not those ids: mCallback8 carries id 1 and mCallback14 carries id 7.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Public entry point. mapBindings walks the inflated root and fills a 63-slot array, placing
     * each view by sViewsWithIds or by its binding marker, before the private constructor casts
     * each slot.
     */
    public FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observable local fields to the superclass, so onFieldChange has nothing to react
     * to.
     */
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly. A slot cast
        // to the wrong widget type fails with ClassCastException when the screen is inflated.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[57]
            , (android.webkit.WebView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[61]
            );
        // Views that carry binding expressions have their tags set in the layout so mapBindings
        // can find them. Those tags are cleared here once each view is held in its field.
        this.btnEmailPreferencesMore.setTag(null);
        this.btnFirmwareMore.setTag(null);
        this.btnFitbitConnection.setTag(null);
        this.btnFriendsMore.setTag(null);
        this.btnLeaderboardPrefsMore.setTag(null);
        this.btnSettingsMore.setTag(null);
        this.btnSpotifyConnection.setTag(null);
        this.btnStravaConnection.setTag(null);
        this.btnTutorialVideosMore.setTag(null);
        this.dividerFirmware.setTag(null);
        this.dividerFreestyle.setTag(null);
        // mboundView0 is slot 0, the root of the layout. It has no expressions of its own, but its
        // tag is cleared like the rest.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.moreBtnNotification.setTag(null);
        this.moreFitbitImage.setTag(null);
        this.moreSpotifyImage.setTag(null);
        this.moreStravaImage.setTag(null);
        this.moreUaImage.setTag(null);
        // Links the root view back to this binding object so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback9 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 2);
        // The listener objects are created once and are final. They are therefore attached only on
        // the full pass that bit 0x40 triggers, and later partial rebinds leave them in place.
        mCallback13 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 6);
        mCallback8 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 1);
        mCallback14 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 7);
        mCallback11 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 4);
        mCallback12 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 5);
        mCallback10 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 3);
        // Without this call a new instance would show nothing bound. It sets bit 0x40 and
        // schedules the first executeBindings, which fills labels, tints, visibility and
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it in, which replaces the all-ones starting value. Every
     * test in executeBindings includes bit 0x40 in its mask (0x41, 0x42, 0x44, 0x50, 0x60 and
     * 0x40), so one pass recomputes and writes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setter or invalidateAll and the
     * executeBindings pass that clears the bits. It reads under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a numeric variable id to its typed setter and reports whether the id is known. Ids 23,
     * 24, 25, 26, 1 and 4 are accepted. Casts are unchecked: a value of the wrong type throws
     * ClassCastException, and null for one of the four Boolean variables throws when it is unboxed
     * into the setter's boolean parameter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setSpotifyActive((Boolean) variable);
        }
        else if (24 == variableId) {
            setStravaActive((Boolean) variable);
        }
        else if (25 == variableId) {
            setUaActive((Boolean) variable);
        }
        else if (26 == variableId) {
            setUser((selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser) variable);
        }
        else if (1 == variableId) {
            setBikeType((String) variable);
        }
        else if (4 == variableId) {
            setFitbitActive((Boolean) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so a caller can tell that this
            // binding lacks the variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each variable setter follows the same order: store the value, OR its own bit into
     * mDirtyFlags under the lock, notify listeners of the variable id, then request a rebind.
     * Several calls before the rebind runs merge into one pass because the bits only accumulate.
     * The bits are 0x1 spotifyActive, 0x2 stravaActive, 0x4 uaActive, 0x10 bikeType and 0x20
     * fitbitActive.
     */
    @Override
    public void setSpotifyActive(boolean SpotifyActive) {
        this.mSpotifyActive = SpotifyActive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter, 23, so listeners registered for
        // that id hear of the change.
        notifyPropertyChanged(23);
        // Schedules executeBindings rather than running it, so the views update later, not during
        // this call.
        super.requestRebind();
    }
    @Override
    public void setStravaActive(boolean StravaActive) {
        this.mStravaActive = StravaActive;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setUaActive(boolean UaActive) {
        this.mUaActive = UaActive;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Stores the reference only. It sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    @Override
    public void setUser(selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser User) {
        this.mUser = User;
    }
    /**
     * Bit 0x10 feeds only the visibility chain in executeBindings, through the mask 0x50.
     */
    @Override
    public void setBikeType(String BikeType) {
        this.mBikeType = BikeType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFitbitActive(boolean FitbitActive) {
        this.mFitbitActive = FitbitActive;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Runs for the rebind that the setters or invalidateAll requested. Copying and clearing
     * mDirtyFlags inside the lock means that a setter called while this method runs sets a fresh
     * bit and causes another pass, so its change is not lost. The local dirtyFlags then also
     * collects branch bits that record which side of each condition was taken, and later blocks
     * test those bits to decide whether a further comparison is needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every value derived below uses the same
        // value for it within this pass.
        boolean spotifyActive = mSpotifyActive;
        boolean stravaActive = mStravaActive;
        boolean uaActive = mUaActive;
        java.lang.String bikeType = mBikeType;
        boolean fitbitActive = mFitbitActive;
        // Each local starts at false, null or 0. It receives its real value only inside a block
        // whose mask matches, and it is written to a view only under the same mask, so a default
        // never reaches a view.
        java.lang.String spotifyActiveJavaLangObjectNullSpotifyActiveSpotifyConnectedElseNotConnected = null;
        boolean bikeTypeEqualsMboundView8ResourcesGetStringConnectBike = false;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringConnectBike = false;
        boolean bikeTypeEqualsDividerFreestyleResourcesGetStringConnectBike = false;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow = false;
        boolean bikeTypeEqualsDividerFirmwareResourcesGetStringConnectBike = false;
        java.lang.String fitbitActiveJavaLangObjectNullFitbitActiveFitbitConnectedElseNotConnected = null;
        boolean bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow = false;
        android.graphics.drawable.Drawable uaActiveUaImageGetContextGetDrawableR_drawable_fitnesspalUaImageGetContextGetDrawableR_drawable_fitnesspal_light = null;
        int fitbitActiveUaImageGetColorFromResourceFitbitActiveR_color_fitbit_colorUaImageGetColorFromResourceR_color_new_design_blue_light = 0;
        java.lang.String stravaActiveJavaLangObjectNullStravaActiveStravaConnectedElseNotConnected = null;
        boolean bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow = false;
        int visibilityEchelonEchelonRowDividerFreestyleVISIBLEGONE = 0;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride = false;
        boolean bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow = false;
        int stravaActiveUaImageGetColorFromResourceStravaActiveR_color_strava_colorUaImageGetColorFromResourceR_color_new_design_blue_light = 0;
        int visibilityEchelonEchelonRowDividerFirmwareVISIBLEGONE = 0;
        boolean bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow2 = false;
        int spotifyActiveUaImageGetColorFromResourceSpotifyActiveR_color_spotify_colorUaImageGetColorFromResourceR_color_new_design_blue_light = 0;
        boolean bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike = false;
        int visibilityEchelonEchelonRowMboundView8VISIBLEGONE = 0;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow2 = false;
        int visibilityEchelonEchelonRowMboundView4VISIBLEGONE = 0;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringSportBike = false;
        boolean bikeTypeEqualsMboundView4ResourcesGetStringFlexBike = false;
        boolean bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride = false;
        boolean bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike = false;

        // Runs when spotifyActive changed (bit 0x1) or on a full pass. true yields the label
        // "Connected" and the spotify_color resource; false yields "Not Connected" and
        // new_design_blue_light. Both colors are resolved through getColorFromResource against
        // moreSpotifyImage.
        if ((dirtyFlags & 0x41L) != 0) {



                if ((dirtyFlags & 0x41L) != 0) {
                    if(spotifyActive) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                    // read spotifyActive ? "Connected" : "Not Connected"
                    spotifyActiveJavaLangObjectNullSpotifyActiveSpotifyConnectedElseNotConnected = ((spotifyActive) ? ("Connected") : ("Not Connected"));
                    // read spotifyActive ? @color/spotify_color : @color/new_design_blue_light
                    spotifyActiveUaImageGetColorFromResourceSpotifyActiveR_color_spotify_colorUaImageGetColorFromResourceR_color_new_design_blue_light = ((spotifyActive) ? (getColorFromResource(moreSpotifyImage, R.color.spotify_color)) : (getColorFromResource(moreSpotifyImage, R.color.new_design_blue_light)));
        }
        // Same pattern as the block above, for stravaActive under mask 0x42, giving the
        // btnStravaConnection label and the moreStravaImage tint color.
        if ((dirtyFlags & 0x42L) != 0) {



                if ((dirtyFlags & 0x42L) != 0) {
                    if(stravaActive) {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                    // read stravaActive ? "Connected" : "Not Connected"
                    stravaActiveJavaLangObjectNullStravaActiveStravaConnectedElseNotConnected = ((stravaActive) ? ("Connected") : ("Not Connected"));
                    // read stravaActive ? @color/strava_color : @color/new_design_blue_light
                    stravaActiveUaImageGetColorFromResourceStravaActiveR_color_strava_colorUaImageGetColorFromResourceR_color_new_design_blue_light = ((stravaActive) ? (getColorFromResource(moreStravaImage, R.color.strava_color)) : (getColorFromResource(moreStravaImage, R.color.new_design_blue_light)));
        }
        // For uaActive under mask 0x44, picks one of two drawables instead of a tint color, loaded
        // through AppCompatResources with the context of moreUaImage.
        if ((dirtyFlags & 0x44L) != 0) {



                if ((dirtyFlags & 0x44L) != 0) {
                    if(uaActive) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // read uaActive ? @drawable/fitnesspal : @drawable/fitnesspallight
                    uaActiveUaImageGetContextGetDrawableR_drawable_fitnesspalUaImageGetContextGetDrawableR_drawable_fitnesspal_light = ((uaActive) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(moreUaImage.getContext(), R.drawable.fitnesspal)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(moreUaImage.getContext(), R.drawable.fitnesspallight)));
        }
        // Runs when bikeType changed (0x10) or on a full pass. The four connect_bike flags start
        // at false, and the comparisons run only for a non-null bikeType. Every later comparison
        // checks for null too, so a null bikeType leaves all flags false and hides both rows and
        // both dividers.
        if ((dirtyFlags & 0x50L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/connect_bike)
            bikeTypeEqualsMboundView8ResourcesGetStringConnectBike = false;
            // read bikeType.equalsIgnoreCase(@string/connect_bike)
            bikeTypeEqualsDividerFirmwareResourcesGetStringConnectBike = false;
            // read bikeType.equalsIgnoreCase(@string/connect_bike)
            bikeTypeEqualsMboundView4ResourcesGetStringConnectBike = false;
            // read bikeType.equalsIgnoreCase(@string/connect_bike)
            bikeTypeEqualsDividerFreestyleResourcesGetStringConnectBike = false;
            if ((dirtyFlags & 0x50L) != 0) {

                    // Each view compares against R.string.connect_bike loaded through its own
                    // getResources(), and equalsIgnoreCase makes the match case-insensitive.
                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/connect_bike)
                        bikeTypeEqualsMboundView8ResourcesGetStringConnectBike = bikeType.equalsIgnoreCase(mboundView8.getResources().getString(R.string.connect_bike));
                        // read bikeType.equalsIgnoreCase(@string/connect_bike)
                        bikeTypeEqualsDividerFirmwareResourcesGetStringConnectBike = bikeType.equalsIgnoreCase(dividerFirmware.getResources().getString(R.string.connect_bike));
                        // read bikeType.equalsIgnoreCase(@string/connect_bike)
                        bikeTypeEqualsMboundView4ResourcesGetStringConnectBike = bikeType.equalsIgnoreCase(mboundView4.getResources().getString(R.string.connect_bike));
                        // read bikeType.equalsIgnoreCase(@string/connect_bike)
                        bikeTypeEqualsDividerFreestyleResourcesGetStringConnectBike = bikeType.equalsIgnoreCase(dividerFreestyle.getResources().getString(R.string.connect_bike));
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    // A false result sets a branch bit: 0x80000 for mboundView8, 0x800000000 for
                    // dividerFirmware, 0x200000000 for mboundView4 and 0x800000 for
                    // dividerFreestyle. That bit is what lets the echelon_row comparison for the
                    // same view run further down.
                    if(bikeTypeEqualsMboundView8ResourcesGetStringConnectBike) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFirmwareResourcesGetStringConnectBike) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsMboundView4ResourcesGetStringConnectBike) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFreestyleResourcesGetStringConnectBike) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {



                if ((dirtyFlags & 0x60L) != 0) {
                    if(fitbitActive) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read fitbitActive ? @color/fitbit_color : @color/new_design_blue_light
                    fitbitActiveUaImageGetColorFromResourceFitbitActiveR_color_fitbit_colorUaImageGetColorFromResourceR_color_new_design_blue_light = ((fitbitActive) ? (getColorFromResource(moreFitbitImage, R.color.fitbit_color)) : (getColorFromResource(moreFitbitImage, R.color.new_design_blue_light)));
                    // read fitbitActive ? "Connected" : "Not Connected"
                    fitbitActiveJavaLangObjectNullFitbitActiveFitbitConnectedElseNotConnected = ((fitbitActive) ? ("Connected") : ("Not Connected"));
        }
        // Each of these four blocks runs only when the matching connect_bike test came out false,
        // so echelon_row is compared only when it can change the outcome. When bikeType did not
        // change in this pass, the branch bits are never set and all four blocks are skipped.
        if ((dirtyFlags & 0x200000000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_row)
            bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow2 = false;
            if ((dirtyFlags & 0x200000000L) != 0) {

                    // This second null check guards the string call separately. A null bikeType
                    // therefore leaves the echelon_row flag false, even though the branch bit was
                    // set by the false connect_bike result.
                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_row)
                        bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow2 = bikeType.equalsIgnoreCase(mboundView4.getResources().getString(R.string.echelon_row));
                    }
            }
        }
        if ((dirtyFlags & 0x800000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_row)
            bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow = false;
            if ((dirtyFlags & 0x800000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_row)
                        bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow = bikeType.equalsIgnoreCase(dividerFreestyle.getResources().getString(R.string.echelon_row));
                    }
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_row)
            bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow2 = false;
            if ((dirtyFlags & 0x80000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_row)
                        bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow2 = bikeType.equalsIgnoreCase(mboundView8.getResources().getString(R.string.echelon_row));
                    }
            }
        }
        if ((dirtyFlags & 0x800000000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_row)
            bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow = false;
            if ((dirtyFlags & 0x800000000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_row)
                        bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow = bikeType.equalsIgnoreCase(dividerFirmware.getResources().getString(R.string.echelon_row));
                    }
            }
        }
        // Merges connect_bike OR echelon_row for each view, written as "a ? true : b". Where b's
        // test was skipped it is still false, which is harmless because a was already true.
        // mboundView8 and dividerFirmware stop at this stage: 0 (View.VISIBLE) when either string
        // matched, 8 (View.GONE) otherwise. Example: for a bikeType equal, ignoring case, to the
        // echelon_row string, connect_bike is false, bit 0x80000 lets echelon_row run and return
        // true, and mboundView8 gets 0.
        if ((dirtyFlags & 0x50L) != 0) {

                bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow = bikeTypeEqualsMboundView8ResourcesGetStringConnectBike ? true : bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow2;
                bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow = bikeTypeEqualsDividerFreestyleResourcesGetStringConnectBike ? true : bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow;
                bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow = bikeTypeEqualsMboundView4ResourcesGetStringConnectBike ? true : bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow2;
                bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow = bikeTypeEqualsDividerFirmwareResourcesGetStringConnectBike ? true : bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow;
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    // For mboundView4 and dividerFreestyle the false branches of this merge,
                    // 0x2000000 and 0x8000, are what open the flex_bike comparisons below.
                    if(bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
            }

                // read bikeType is connect_bike or echelon_row ? View.VISIBLE : View.GONE
                visibilityEchelonEchelonRowMboundView8VISIBLEGONE = ((bikeTypeEqualsMboundView8ResourcesGetStringEchelonRow) ? (0) : (8));
                // read bikeType is connect_bike or echelon_row ? View.VISIBLE : View.GONE
                visibilityEchelonEchelonRowDividerFirmwareVISIBLEGONE = ((bikeTypeEqualsDividerFirmwareResourcesGetStringEchelonRow) ? (0) : (8));
        }
        // Compares against flex_bike for mboundView4, reached only after connect_bike and
        // echelon_row both failed for that view.
        if ((dirtyFlags & 0x2000000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/flex_bike)
            bikeTypeEqualsMboundView4ResourcesGetStringFlexBike = false;
            if ((dirtyFlags & 0x2000000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/flex_bike)
                        bikeTypeEqualsMboundView4ResourcesGetStringFlexBike = bikeType.equalsIgnoreCase(mboundView4.getResources().getString(R.string.flex_bike));
                    }
            }
        }
        // The same flex_bike step for dividerFreestyle, gated by its own branch bit 0x8000.
        if ((dirtyFlags & 0x8000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/flex_bike)
            bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike = false;
            if ((dirtyFlags & 0x8000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/flex_bike)
                        bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike = bikeType.equalsIgnoreCase(dividerFreestyle.getResources().getString(R.string.flex_bike));
                    }
            }
        }
        // Merges the earlier result OR flex_bike. A false result sets 0x80000000000 for
        // mboundView4 or 0x200000 for dividerFreestyle, and those bits open the sport_bike
        // comparisons.
        if ((dirtyFlags & 0x50L) != 0){
                bikeTypeEqualsMboundView4ResourcesGetStringFlexBike = bikeTypeEqualsMboundView4ResourcesGetStringEchelonRow ? true : bikeTypeEqualsMboundView4ResourcesGetStringFlexBike;
                bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike = bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonRow ? true : bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike;
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsMboundView4ResourcesGetStringFlexBike) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
            }
        }
        // Compares against sport_bike for mboundView4, reached only when none of the three earlier
        // strings matched.
        if ((dirtyFlags & 0x80000000000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/sport_bike)
            bikeTypeEqualsMboundView4ResourcesGetStringSportBike = false;
            if ((dirtyFlags & 0x80000000000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/sport_bike)
                        bikeTypeEqualsMboundView4ResourcesGetStringSportBike = bikeType.equalsIgnoreCase(mboundView4.getResources().getString(R.string.sport_bike));
                    }
            }
        }
        // The same sport_bike step for dividerFreestyle, gated by bit 0x200000.
        if ((dirtyFlags & 0x200000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/sport_bike)
            bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike = false;
            if ((dirtyFlags & 0x200000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/sport_bike)
                        bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike = bikeType.equalsIgnoreCase(dividerFreestyle.getResources().getString(R.string.sport_bike));
                    }
            }
        }
        // The merge is written the other way round here, "sport ? true : flex", but it is the same
        // OR, because the sport_bike flag stays false when its test was skipped. False results set
        // 0x2000 and 0x20000000000, which open the final echelon_stride comparisons.
        if ((dirtyFlags & 0x50L) != 0){

            bikeTypeEqualsMboundView4ResourcesGetStringSportBike = bikeTypeEqualsMboundView4ResourcesGetStringSportBike ? true : bikeTypeEqualsMboundView4ResourcesGetStringFlexBike;
            bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike = bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike ? true : bikeTypeEqualsDividerFreestyleResourcesGetStringFlexBike;
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsMboundView4ResourcesGetStringSportBike) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
        }
        // The last string in the chain for mboundView4, echelon_stride, is compared only when all
        // four earlier strings failed.
        if ((dirtyFlags & 0x2000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_stride)
            bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride = false;
            if ((dirtyFlags & 0x2000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_stride)
                        bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride = bikeType.equalsIgnoreCase(mboundView4.getResources().getString(R.string.echelon_stride));
                    }
            }
        }
        // The same echelon_stride step for dividerFreestyle, gated by bit 0x20000000000.
        if ((dirtyFlags & 0x20000000000L) != 0) {


            // read bikeType.equalsIgnoreCase(@string/echelon_stride)
            bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride = false;
            if ((dirtyFlags & 0x20000000000L) != 0) {

                    if (bikeType != null) {
                        // read bikeType.equalsIgnoreCase(@string/echelon_stride)
                        bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride = bikeType.equalsIgnoreCase(dividerFreestyle.getResources().getString(R.string.echelon_stride));
                    }
            }
        }
        // Final OR over five strings: connect_bike, echelon_row, flex_bike, sport_bike and
        // echelon_stride. mboundView4 and dividerFreestyle show (0) when any of them matched and
        // are GONE (8) otherwise. Example: a bikeType matching only flex_bike runs the
        // connect_bike, echelon_row and flex_bike tests for mboundView4, gets true, and skips
        // sport_bike and echelon_stride. mboundView4 then shows, while mboundView8 stays GONE.
        if ((dirtyFlags & 0x50L) != 0){

            bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride = bikeTypeEqualsDividerFreestyleResourcesGetStringSportBike ? true : bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride;
            bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride = bikeTypeEqualsMboundView4ResourcesGetStringSportBike ? true : bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride;
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    if(bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }

                // read bikeType is any known bike type ? View.VISIBLE : View.GONE
                visibilityEchelonEchelonRowMboundView4VISIBLEGONE = ((bikeTypeEqualsMboundView4ResourcesGetStringEchelonStride) ? (0) : (8));
                // read bikeType is any known bike type ? View.VISIBLE : View.GONE
                visibilityEchelonEchelonRowDividerFreestyleVISIBLEGONE = ((bikeTypeEqualsDividerFreestyleResourcesGetStringEchelonStride) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full pass (bit 0x40). Source ids map as follows:
            // moreBtnNotification 1, btnFriendsMore 2, btnLeaderboardPrefsMore 3,
            // btnTutorialVideosMore 4, btnSettingsMore 5, btnFirmwareMore 6,
            // btnEmailPreferencesMore 7.
            this.btnEmailPreferencesMore.setOnClickListener(mCallback14);
            this.btnFirmwareMore.setOnClickListener(mCallback13);
            this.btnFriendsMore.setOnClickListener(mCallback9);
            this.btnLeaderboardPrefsMore.setOnClickListener(mCallback10);
            this.btnSettingsMore.setOnClickListener(mCallback12);
            this.btnTutorialVideosMore.setOnClickListener(mCallback11);
            this.moreBtnNotification.setOnClickListener(mCallback8);
        }
        // Writes come after all derivations and use the same mask that computed their values. A
        // rebind caused by fitbitActive alone therefore touches only btnFitbitConnection and
        // moreFitbitImage.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFitbitConnection, fitbitActiveJavaLangObjectNullFitbitActiveFitbitConnectedElseNotConnected);
            // setImageTintList exists only from API level 21. On older devices the label still
            // updates, but the icon is not tinted.
            if(getBuildSdkInt() >= 21) {
                this.moreFitbitImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fitbitActiveUaImageGetColorFromResourceFitbitActiveR_color_fitbit_colorUaImageGetColorFromResourceR_color_new_design_blue_light));
            }
        }
        // Writes the label and tint derived under mask 0x41 for spotifyActive.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSpotifyConnection, spotifyActiveJavaLangObjectNullSpotifyActiveSpotifyConnectedElseNotConnected);
            if(getBuildSdkInt() >= 21) {
                this.moreSpotifyImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(spotifyActiveUaImageGetColorFromResourceSpotifyActiveR_color_spotify_colorUaImageGetColorFromResourceR_color_new_design_blue_light));
            }
        }
        // Writes the label and tint derived under mask 0x42 for stravaActive.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStravaConnection, stravaActiveJavaLangObjectNullStravaActiveStravaConnectedElseNotConnected);
            if(getBuildSdkInt() >= 21) {
                this.moreStravaImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(stravaActiveUaImageGetColorFromResourceStravaActiveR_color_strava_colorUaImageGetColorFromResourceR_color_new_design_blue_light));
            }
        }
        // The four visibility writes share mask 0x50, so they always run together whenever
        // bikeType changes or on a full pass. This includes a null bikeType, which sends 8 (GONE)
        // to all four views.
        if ((dirtyFlags & 0x50L) != 0) {

            this.dividerFirmware.setVisibility(visibilityEchelonEchelonRowDividerFirmwareVISIBLEGONE);
            this.dividerFreestyle.setVisibility(visibilityEchelonEchelonRowDividerFreestyleVISIBLEGONE);
            this.mboundView4.setVisibility(visibilityEchelonEchelonRowMboundView4VISIBLEGONE);
            this.mboundView8.setVisibility(visibilityEchelonEchelonRowMboundView8VISIBLEGONE);
        }
        // Written under mask 0x44 only, so a change to another variable never reloads this
        // drawable.
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.moreUaImage, uaActiveUaImageGetContextGetDrawableR_drawable_fitnesspalUaImageGetContextGetDrawableR_drawable_fitnesspal_light);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the fixed id each callback object was built with. Every case looks up the
        // NavController that owns the clicked view and navigates to one destination id, so the
        // view must sit inside a navigation host for the lookup to succeed.
        switch(sourceId) {
            // Id 1 comes from mCallback8 on moreBtnNotification and opens notificationFragment.
            case 1: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.notificationFragment);
                }
                break;
            }
            // Id 2 comes from mCallback9 on btnFriendsMore.
            case 2: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.friendsFragment);
                }
                break;
            }
            // Id 3 comes from mCallback10 on btnLeaderboardPrefsMore.
            case 3: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.leaderboardPreferencesFragment);
                }
                break;
            }
            // Id 4 comes from mCallback11 on btnTutorialVideosMore.
            case 4: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.tutorialFragment);
                }
                break;
            }
            // Id 5 comes from mCallback12 on btnSettingsMore.
            case 5: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.settingsFragment);
                }
                break;
            }
            // Id 6 comes from mCallback13 on btnFirmwareMore.
            case 6: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.firmwareFragment);
                }
                break;
            }
            // Id 7 comes from mCallback14 on btnEmailPreferencesMore.
            case 7: {
                androidx.navigation.Navigation.findNavController(callbackArg_0);
                // Find Controller
                if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
                    androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.emailFragment);
                }
                break;
            }
            // The seven callback objects carry ids 1 to 7 only, so none of them lands here, and
            // any other id does nothing.
            default:
                break;
        }
    }

    /**
     * No observable objects are registered, because the constructor passes 0 local fields. No
     * field change can reach this method, and returning false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag: bits 0-5 mark changed variables, bit 6 a full rebind;
    // higher bits record which branch each conditional expression took
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
