/*
 * Binds the workout screen's layout. It finds 119 views and included sub-bindings once, then shows
 * or hides parts of the screen and sets the title from the device-type flags, the freestyle flag
 * and the workout item. Each setter stores its value, ORs a bit into mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits, adds bits for its
 * intermediate results, and writes only the views whose inputs changed. Seven included bindings
 * share this binding's lifecycle owner, its pending-state check and its rebind pass, and their
 * whole-object changes come in through onFieldChange.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * The bindings array has 119 slots. Slots 12, 13 and 21 to 118 are filled from sViewsWithIds, and
 * slots 14 to 20 hold included bindings. mapBindings fills the remaining slots from the layout
 * itself, and the constructor reads them.
 */
public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding  {

    /**
     * Describes the four containers at slots 6, 7, 8 and 10 that hold included layouts, and gives
     * the slot each included binding is stored in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to bindings-array slots so that mapBindings can place those views by
     * id. Every index must be unique and below 119.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 119 must equal the count passed to mapBindings and must exceed every slot index
        // used here and in the constructor; the highest index is 118.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(119);
        // Container slot 6 receives two alternative stat sections, full and big, stored at slots
        // 14 and 15. The name, slot and layout arrays are parallel, so entry i of each describes
        // the same include.
        sIncludes.setIncludes(6, 
            new String[] {"workout_stat_section_type_full", "workout_stat_section_type_big"},
            new int[] {14, 15},
            new int[] {R.layout.workout_stat_section_type_full,
                R.layout.workout_stat_section_type_big});
        // The same pair of stat-section layouts for container slot 7, stored at slots 16 and 17.
        sIncludes.setIncludes(7, 
            new String[] {"workout_stat_section_type_full", "workout_stat_section_type_big"},
            new int[] {16, 17},
            new int[] {R.layout.workout_stat_section_type_full,
                R.layout.workout_stat_section_type_big});
        // The same pair again for container slot 8, stored at slots 18 and 19.
        sIncludes.setIncludes(8, 
            new String[] {"workout_stat_section_type_full", "workout_stat_section_type_big"},
            new int[] {18, 19},
            new int[] {R.layout.workout_stat_section_type_full,
                R.layout.workout_stat_section_type_big});
        // Container slot 10 holds the single back_button include at slot 20, which the constructor
        // passes to super as a BackButtonBinding.
        sIncludes.setIncludes(10, 
            new String[] {"back_button"},
            new int[] {20},
            new int[] {R.layout.back_button});
        // Ids are assigned to slots 12, 13 and 21 through 118 in ascending order. Slots 14 to 20
        // belong to the includes above, so no id may reuse them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_included_self, 12);
        sViewsWithIds.put(R.id.bottom_included_self, 13);
        sViewsWithIds.put(R.id.frameLayout, 21);
        // The constructor casts slot 22 to an ExoPlayer PlayerView, so the view with this id must
        // be of that type or construction throws ClassCastException.
        sViewsWithIds.put(R.id.workoutVideo, 22);
        sViewsWithIds.put(R.id.freestyle_ad_view, 23);
        sViewsWithIds.put(R.id.video_loading, 24);
        sViewsWithIds.put(R.id.previousSong, 25);
        sViewsWithIds.put(R.id.playPause, 26);
        sViewsWithIds.put(R.id.nextSong, 27);
        sViewsWithIds.put(R.id.leader_board_LL, 28);
        sViewsWithIds.put(R.id.linearLayoutLeaderBoard, 29);
        sViewsWithIds.put(R.id.leader_header, 30);
        sViewsWithIds.put(R.id.leaderboard_main_text, 31);
        sViewsWithIds.put(R.id.LB_hide, 32);
        sViewsWithIds.put(R.id.leaderboard_tabs_layout, 33);
        sViewsWithIds.put(R.id.LB_friends, 34);
        sViewsWithIds.put(R.id.LB_friends_bar, 35);
        sViewsWithIds.put(R.id.hrZDiv, 36);
        sViewsWithIds.put(R.id.LL_hr_zone, 37);
        sViewsWithIds.put(R.id.LB_HR_Zone, 38);
        sViewsWithIds.put(R.id.LB_HR_Zone_bar, 39);
        sViewsWithIds.put(R.id.LB_VS, 40);
        sViewsWithIds.put(R.id.LB_VS_bar, 41);
        sViewsWithIds.put(R.id.LB_Echelon, 42);
        sViewsWithIds.put(R.id.LB_Echelon_bar, 43);
        sViewsWithIds.put(R.id.ridersLabel, 44);
        sViewsWithIds.put(R.id.LLpositionAndOutput, 45);
        sViewsWithIds.put(R.id.positionLabel, 46);
        sViewsWithIds.put(R.id.posAndOutputDivider, 47);
        sViewsWithIds.put(R.id.outputLabel, 48);
        sViewsWithIds.put(R.id.leaderView, 49);
        sViewsWithIds.put(R.id.leader_board_loading, 50);
        sViewsWithIds.put(R.id.linearLayout9, 51);
        sViewsWithIds.put(R.id.leaderButton, 52);
        sViewsWithIds.put(R.id.scroll_to_me_btn, 53);
        sViewsWithIds.put(R.id.main_hi5_card, 54);
        sViewsWithIds.put(R.id.main_hi5_title, 55);
        sViewsWithIds.put(R.id.hi5_option_1, 56);
        sViewsWithIds.put(R.id.hi5_option_2, 57);
        sViewsWithIds.put(R.id.hi5_option_3, 58);
        sViewsWithIds.put(R.id.main_hi5_result_card, 59);
        sViewsWithIds.put(R.id.main_hi5_result_text, 60);
        sViewsWithIds.put(R.id.LL_workout_time, 61);
        sViewsWithIds.put(R.id.timerBtn, 62);
        sViewsWithIds.put(R.id.timerPopup, 63);
        sViewsWithIds.put(R.id.text_ride_details_title, 64);
        sViewsWithIds.put(R.id.text_ride_details, 65);
        sViewsWithIds.put(R.id.LL_heart_rate, 66);
        sViewsWithIds.put(R.id.hrBtn, 67);
        sViewsWithIds.put(R.id.hrMonitorView, 68);
        sViewsWithIds.put(R.id.hr_title_text, 69);
        sViewsWithIds.put(R.id.hr_value_text, 70);
        // The constructor casts slot 71 to a SpinKitView, so the layout's view for this id must
        // keep that type.
        sViewsWithIds.put(R.id.spin_kit, 71);
        sViewsWithIds.put(R.id.hr_heart_image, 72);
        sViewsWithIds.put(R.id.hr_zone_text, 73);
        sViewsWithIds.put(R.id.hr_zone_max_divider, 74);
        sViewsWithIds.put(R.id.hr_swatch_layout, 75);
        sViewsWithIds.put(R.id.hr_swatch_blue, 76);
        sViewsWithIds.put(R.id.hr_swatch_green, 77);
        sViewsWithIds.put(R.id.hr_swatch_yellow, 78);
        sViewsWithIds.put(R.id.hr_swatch_orange, 79);
        sViewsWithIds.put(R.id.hr_swatch_red, 80);
        sViewsWithIds.put(R.id.hr_max_text, 81);
        sViewsWithIds.put(R.id.hr_alt_loading_view, 82);
        sViewsWithIds.put(R.id.musicBtn, 83);
        sViewsWithIds.put(R.id.music_btn_spacer, 84);
        sViewsWithIds.put(R.id.volume_slider_button, 85);
        sViewsWithIds.put(R.id.select_music_text, 86);
        sViewsWithIds.put(R.id.main_stats_background, 87);
        sViewsWithIds.put(R.id.main_stats_container, 88);
        sViewsWithIds.put(R.id.main_stats_layout, 89);
        sViewsWithIds.put(R.id.stats_timer_layout, 90);
        sViewsWithIds.put(R.id.regular_timer_layout, 91);
        sViewsWithIds.put(R.id.workout_time_elapsed, 92);
        sViewsWithIds.put(R.id.timer_progress_bar, 93);
        sViewsWithIds.put(R.id.workout_time_remaining, 94);
        sViewsWithIds.put(R.id.stats_button_container, 95);
        sViewsWithIds.put(R.id.open_close_stats, 96);
        sViewsWithIds.put(R.id.timer_button_container, 97);
        sViewsWithIds.put(R.id.open_close_timer, 98);
        sViewsWithIds.put(R.id.now_playing_notification, 99);
        sViewsWithIds.put(R.id.album_cover_view, 100);
        sViewsWithIds.put(R.id.song_name, 101);
        sViewsWithIds.put(R.id.artist_name, 102);
        sViewsWithIds.put(R.id.deviceSelectView, 103);
        sViewsWithIds.put(R.id.textView15, 104);
        sViewsWithIds.put(R.id.woBikeList, 105);
        sViewsWithIds.put(R.id.deviceCancel, 106);
        sViewsWithIds.put(R.id.cancelBtn, 107);
        sViewsWithIds.put(R.id.big_volume_slider_view, 108);
        sViewsWithIds.put(R.id.big_slider_header_view, 109);
        sViewsWithIds.put(R.id.big_slider_divider, 110);
        sViewsWithIds.put(R.id.big_slider_text_layout, 111);
        sViewsWithIds.put(R.id.big_slider_instructor_text, 112);
        sViewsWithIds.put(R.id.big_slider_music_text, 113);
        sViewsWithIds.put(R.id.big_slider_close_button, 114);
        sViewsWithIds.put(R.id.big_slider_reset_layout, 115);
        sViewsWithIds.put(R.id.big_slider_reset_text, 116);
        sViewsWithIds.put(R.id.big_slider_reset_icon, 117);
        sViewsWithIds.put(R.id.big_volume_slider_seek_bar, 118);
    }

    /**
     * mapBindings walks the root view once and fills a 119-element array from sIncludes,
     * sViewsWithIds and the layout. The private constructor then unpacks that array.
     */
    public FragmentWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 119, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the exact view or binding type the superclass expects. A layout edit
     * that changes a view's type therefore fails here with ClassCastException instead of later.
     */
    private FragmentWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 7 matches the seven local field ids, 0 to 6, that onFieldChange handles, one
        // per included binding. The remaining arguments follow the superclass's parameter order,
        // not slot order, so slot 42 comes first and slot 0 comes near the end.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.TextView) bindings[102]
            , (android.widget.ImageButton) bindings[114]
            , (android.view.View) bindings[110]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[113]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.LinearLayout) bindings[115]
            , (android.widget.TextView) bindings[116]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.SeekBar) bindings[118]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[108]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) bindings[14]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) bindings[15]
            , (android.widget.Button) bindings[107]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.VideoView) bindings[23]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[82]
            , (android.widget.ImageButton) bindings[67]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.TextView) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[77]
            , (android.widget.LinearLayout) bindings[75]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[78]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[50]
            , (android.widget.ImageButton) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[54]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[55]
            , (android.widget.FrameLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.ImageButton) bindings[83]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[84]
            , (android.widget.Button) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[99]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[48]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) bindings[18]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) bindings[19]
            , (android.widget.Button) bindings[26]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.FrameLayout) bindings[7]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) bindings[16]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) bindings[17]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[101]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[71]
            , (android.widget.FrameLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[104]
            , (android.widget.ImageButton) bindings[62]
            , (android.widget.FrameLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.ProgressBar) bindings[93]
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ImageButton) bindings[85]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[22]
            );
        // Sets the tag of these views to null before any binding runs, so none of them carries a
        // leftover tag value.
        this.LLEchelon.setTag(null);
        this.LLVs.setTag(null);
        this.cadenceContainer.setTag(null);
        // Registers each included binding as contained by this one. All seven are also
        // invalidated, checked, given the lifecycle owner and executed in the methods below.
        // Adding an include therefore means updating each of those lists and the 7 passed to
        // super.
        setContainedBinding(this.cadenceLayout);
        setContainedBinding(this.cadenceLayoutBig);
        this.connButton.setTag(null);
        setContainedBinding(this.include);
        this.leaderBoard.setTag(null);
        this.musicBtnLayout.setTag(null);
        this.outputContainer.setTag(null);
        setContainedBinding(this.outputLayout);
        setContainedBinding(this.outputLayoutBig);
        this.resistanceContainer.setTag(null);
        setContainedBinding(this.resistanceLayout);
        setContainedBinding(this.resistanceLayoutBig);
        this.vsDiv.setTag(null);
        this.workoutMessage.setTag(null);
        this.workoutRoot.setTag(null);
        this.workoutTitleText.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from that view.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first bind. Until that bind runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them, using bit 0x20000. Every input mask in
     * executeBindings contains that bit, so the next pass recomputes all derived values. Bits 0x1
     * to 0x40 from include changes are dropped here, but each include is invalidated in turn and
     * executed on every pass anyway.
     */
    @Override
    public void invalidateAll() {
        // Only the flag write is done under the lock. The include invalidations and requestRebind
        // run outside it.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        cadenceLayout.invalidateAll();
        cadenceLayoutBig.invalidateAll();
        resistanceLayout.invalidateAll();
        resistanceLayoutBig.invalidateAll();
        outputLayout.invalidateAll();
        outputLayoutBig.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its seven includes has unprocessed changes. It stops
     * at the first hit, so once one is dirty the later includes are not queried.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock the setters and executeBindings use, so a
        // half-updated value is never seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cadenceLayout.hasPendingBindings()) {
            return true;
        }
        if (cadenceLayoutBig.hasPendingBindings()) {
            return true;
        }
        if (resistanceLayout.hasPendingBindings()) {
            return true;
        }
        if (resistanceLayoutBig.hasPendingBindings()) {
            return true;
        }
        if (outputLayout.hasPendingBindings()) {
            return true;
        }
        if (outputLayoutBig.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable by its numeric id to the typed setter and returns false for unknown
     * ids. The boolean cases unbox the argument, so passing null throws NullPointerException and
     * passing a non-Boolean throws ClassCastException. The fragment and workout-item cases accept
     * null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setIsTreadmill((boolean) variable);
        }
        else if (14 == variableId) {
            setIsRower((boolean) variable);
        }
        else if (12 == variableId) {
            setIsFreestyle((boolean) variable);
        }
        else if (5 == variableId) {
            setFragment((selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout.WorkoutFragment) variable);
        }
        else if (9 == variableId) {
            setIsEmile((boolean) variable);
        }
        else if (27 == variableId) {
            setWorkoutItem((selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject) variable);
        }
        else if (11 == variableId) {
            setIsFlexBike((boolean) variable);
        }
        else if (7 == variableId) {
            setIsConnectBike((boolean) variable);
        }
        else if (15 == variableId) {
            setIsSport((boolean) variable);
        }
        else if (6 == variableId) {
            setIsBluetoothBlocked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter that has a dirty bit follows the same order: store the field, OR its bit under
     * the lock, notify observers with the same id setVariable uses, then request a rebind.
     * Example: setIsTreadmill(true) sets 0x80, which lies in masks 0x3c980 and 0x2c980, so the
     * device chain, the tab visibility and the connection button are all recomputed.
     */
    @Override
    public void setIsTreadmill(boolean IsTreadmill) {
        this.mIsTreadmill = IsTreadmill;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x100 feeds the same two device masks as the treadmill bit, because isRower is the
     * second term of the chain.
     */
    @Override
    public void setIsRower(boolean IsRower) {
        this.mIsRower = IsRower;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in masks 0x20200 and 0x21200. It therefore refreshes the leader-board and
     * music-button visibility and the title, but not the device-derived views.
     */
    @Override
    public void setIsFreestyle(boolean IsFreestyle) {
        this.mIsFreestyle = IsFreestyle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the fragment. There is no dirty bit, notification or rebind, and executeBindings
     * never reads mFragment.
     */
    @Override
    public void setFragment(@Nullable selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout.WorkoutFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Bit 0x800 belongs to the device masks because isEmile can hide the tabs and, through them,
     * the connection button.
     */
    @Override
    public void setIsEmile(boolean IsEmile) {
        this.mIsEmile = IsEmile;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is only in mask 0x21200, so a new item refreshes the title and nothing else. The
     * item is held by reference, so a change inside it appears only when a later pass again covers
     * mask 0x21200.
     */
    @Override
    public void setWorkoutItem(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject WorkoutItem) {
        this.mWorkoutItem = WorkoutItem;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Like setFragment, this only stores the value. executeBindings never reads mIsFlexBike, so
     * setting it causes no view update.
     */
    @Override
    public void setIsFlexBike(boolean IsFlexBike) {
        this.mIsFlexBike = IsFlexBike;
    }
    /**
     * Bit 0x4000 starts the device chain, since isConnectBike is its first term.
     */
    @Override
    public void setIsConnectBike(boolean IsConnectBike) {
        this.mIsConnectBike = IsConnectBike;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 lies in the device masks, and isSport is the third link of the chain.
     */
    @Override
    public void setIsSport(boolean IsSport) {
        this.mIsSport = IsSport;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 is in mask 0x3c980 but not in 0x2c980. It recomputes the connection button and
     * leaves the three tab views alone, because Bluetooth blocking only decides whether the button
     * shows.
     */
    @Override
    public void setIsBluetoothBlocked(boolean IsBluetoothBlocked) {
        this.mIsBluetoothBlocked = IsBluetoothBlocked;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passes the owner to this binding and to all seven includes, so each include follows the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cadenceLayout.setLifecycleOwner(lifecycleOwner);
        cadenceLayoutBig.setLifecycleOwner(lifecycleOwner);
        resistanceLayout.setLifecycleOwner(lifecycleOwner);
        resistanceLayoutBig.setLifecycleOwner(lifecycleOwner);
        outputLayout.setLifecycleOwner(lifecycleOwner);
        outputLayoutBig.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in an included binding, identified by local field id 0 to 6, to its handler.
     * The id-to-include order here comes from the flag map and differs from the order used in
     * invalidateAll. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutputLayoutBig((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) object, fieldId);
            case 1 :
                return onChangeResistanceLayout((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) object, fieldId);
            case 2 :
                return onChangeCadenceLayoutBig((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) object, fieldId);
            case 3 :
                return onChangeInclude((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
            case 4 :
                return onChangeCadenceLayout((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) object, fieldId);
            case 5 :
                return onChangeResistanceLayoutBig((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding) object, fieldId);
            case 6 :
                return onChangeOutputLayout((selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the only change handled. It sets this include's bit and returns true; every
     * other field id is ignored. None of the masks tested in executeBindings contains bits 0x1 to
     * 0x40, so these bits only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeOutputLayoutBig(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding OutputLayoutBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for the full resistance section, under the same field-id-0 rule.
     */
    private boolean onChangeResistanceLayout(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding ResistanceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for the big cadence section.
     */
    private boolean onChangeCadenceLayoutBig(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding CadenceLayoutBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for the back-button include.
     */
    private boolean onChangeInclude(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for the full cadence section.
     */
    private boolean onChangeCadenceLayout(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding CadenceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for the big resistance section.
     */
    private boolean onChangeResistanceLayoutBig(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeBigBinding ResistanceLayoutBig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for the full output section, the last of the seven include bits.
     */
    private boolean onChangeOutputLayout(selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding OutputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock. A setter that runs during this
     * pass then sets bits for the next pass instead of having them lost. The variable fields
     * themselves are read afterwards, outside the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every field once, so all derived values in this pass come from one consistent set
        // of inputs.
        boolean isTreadmill = mIsTreadmill;
        boolean isRower = mIsRower;
        boolean isFreestyle = mIsFreestyle;
        boolean isEmile = mIsEmile;
        selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject workoutItem = mWorkoutItem;
        boolean isConnectBike = mIsConnectBike;
        boolean isSport = mIsSport;
        boolean isBluetoothBlocked = mIsBluetoothBlocked;
        // Both default to 0, which is View.VISIBLE. They are applied only when mask 0x20200 is
        // dirty, which is the same mask that computes them.
        int leaderBoardVisibility = 0;
        int musicBtnLayoutVisibility = 0;

        // Bits above 0x20000 are not inputs. They are results added to the local copy, each
        // recording a branch taken so later guards can skip work. Here bit 0x1000000 is set only
        // when not in freestyle, and it later allows the item's name to be read.
        if ((dirtyFlags & 0x21200L) != 0) {
                if ((dirtyFlags & 0x20200L) != 0) {
                    if (isFreestyle) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x21200L) != 0) {
                    if (isFreestyle) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // Freestyle hides the leader board and shows the music button; otherwise the
                // reverse.
                if ((dirtyFlags & 0x20200L) != 0) {
                    // read isFreestyle ? GONE : VISIBLE
                    leaderBoardVisibility = ((isFreestyle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read isFreestyle ? VISIBLE : GONE
                    musicBtnLayoutVisibility = ((isFreestyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        if ((dirtyFlags & 0x3c980L) != 0) {
            dirtyFlags |= ((isConnectBike) ? (0x800000L) : (0x400000L));
        }

        java.lang.String workoutItemName = null;
        // The name is read only when not in freestyle (bit 0x1000000) and the item is non-null. A
        // null item leaves workoutItemName null, and that null becomes the title.
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (workoutItem != null) {
                    // read workoutItem.name
                    workoutItemName = workoutItem.getName();
                }
        }

        // the device checks chain up: connect bike, rower, sport, treadmill
        boolean isConnectBikeOrRower = false;
        // Each link of the device chain is an OR of the previous result, so any one true device
        // flag makes every later link true.
        if ((dirtyFlags & 0x3c980L) != 0) {
            isConnectBikeOrRower = isConnectBike || isRower;
            dirtyFlags |= ((isConnectBikeOrRower) ? (0x20000000L) : (0x10000000L));
        }

        java.lang.String workoutTitle = null;
        // Freestyle wins over the item: the title is the freestyle string resource whatever
        // workoutItem holds.
        if ((dirtyFlags & 0x21200L) != 0) {
            // read isFreestyle ? @string/more_menu_freestyle : workoutItem.name
            workoutTitle = ((isFreestyle) ? (workoutTitleText.getResources().getString(R.string.more_menu_freestyle)) : (workoutItemName));
        }

        boolean isUpToSport = false;
        if ((dirtyFlags & 0x3c980L) != 0) {
            isUpToSport = isConnectBikeOrRower || isSport;
            dirtyFlags |= ((isUpToSport) ? (0x80000000L) : (0x40000000L));
        }

        // Example: connectBike, rower and sport false with treadmill true gives
        // isConnectBikeOrRower false, isUpToSport false and isUpToTreadmill true. The last of
        // these sets bit 0x8000000.
        boolean isUpToTreadmill = false;
        if ((dirtyFlags & 0x3c980L) != 0) {
            isUpToTreadmill = isUpToSport || isTreadmill;
            if (isUpToTreadmill) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }

        // isNotEmile is computed only when isUpToTreadmill is true (bit 0x8000000). Otherwise it
        // stays false, which changes nothing because showEchelonTabs already requires
        // isUpToTreadmill.
        boolean isNotEmile = false;
        if ((dirtyFlags & 0x8000000L) != 0) {
            // read !isEmile
            isNotEmile = !isEmile;
        }

        boolean showEchelonTabs = false;
        int echelonTabsVisibility = 0;
        // The tabs show only when some device flag in the chain is set and isEmile is false.
        // echelonTabsVisibility stays 0 (VISIBLE) when they show and becomes GONE otherwise, but
        // only under mask 0x2c980, the same mask that guards applying it.
        if ((dirtyFlags & 0x3c980L) != 0) {
            showEchelonTabs = isUpToTreadmill && isNotEmile;
            if (showEchelonTabs) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            if ((dirtyFlags & 0x2c980L) != 0) {
                dirtyFlags |= ((showEchelonTabs) ? (0x200000000L) : (0x100000000L));
            }
            if ((dirtyFlags & 0x2c980L) != 0 && !showEchelonTabs) {
                echelonTabsVisibility = android.view.View.GONE;
            }
        }

        // Like isNotEmile, this is evaluated only when the tabs show (bit 0x200000). Otherwise it
        // stays false, which keeps the button hidden.
        boolean isBluetoothAllowed = false;
        if ((dirtyFlags & 0x200000L) != 0) {
            // read !isBluetoothBlocked
            isBluetoothAllowed = !isBluetoothBlocked;
        }

        int connButtonVisibility = 0;
        if ((dirtyFlags & 0x3c980L) != 0) {
            // Worked case: treadmill true, every other flag false, Bluetooth blocked. Then
            // isUpToTreadmill is true, showEchelonTabs is true and isBluetoothAllowed is false, so
            // the tabs stay VISIBLE and the button is GONE. Unblocking alone re-enters under
            // 0x3c980 and shows the button.
            boolean showConnButton = showEchelonTabs && isBluetoothAllowed;
            dirtyFlags |= ((showConnButton) ? (0x2000000000L) : (0x1000000000L));
            // read showConnButton ? VISIBLE : GONE
            connButtonVisibility = ((showConnButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The three tab views share one visibility value and are skipped when only the Bluetooth
        // bit changed.
        if ((dirtyFlags & 0x2c980L) != 0) {
            this.LLEchelon.setVisibility(echelonTabsVisibility);
            this.LLVs.setVisibility(echelonTabsVisibility);
            this.vsDiv.setVisibility(echelonTabsVisibility);
        }
        if ((dirtyFlags & 0x3c980L) != 0) {
            this.connButton.setVisibility(connButtonVisibility);
        }
        // Uses the narrower freestyle mask, so a workout-item change alone leaves these two views
        // untouched.
        if ((dirtyFlags & 0x20200L) != 0) {
                this.leaderBoard.setVisibility(leaderBoardVisibility);
                this.musicBtnLayout.setVisibility(musicBtnLayoutVisibility);
        }
        if ((dirtyFlags & 0x21200L) != 0) {
            // Receives either the freestyle string, the item's name, or null when the item or its
            // name is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutTitleText, workoutTitle);
        }
        // The included bindings run after this binding's own views on every pass, whichever bits
        // were dirty.
        executeBindingsOn(cadenceLayout);
        executeBindingsOn(cadenceLayoutBig);
        executeBindingsOn(resistanceLayout);
        executeBindingsOn(resistanceLayoutBig);
        executeBindingsOn(outputLayout);
        executeBindingsOn(outputLayoutBig);
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outputLayoutBig
        flag 1 (0x2L): resistanceLayout
        flag 2 (0x4L): cadenceLayoutBig
        flag 3 (0x8L): include
        flag 4 (0x10L): cadenceLayout
        flag 5 (0x20L): resistanceLayoutBig
        flag 6 (0x40L): outputLayout
        flag 7 (0x80L): isTreadmill
        flag 8 (0x100L): isRower
        flag 9 (0x200L): isFreestyle
        flag 11 (0x800L): isEmile
        flag 12 (0x1000L): workoutItem
        flag 14 (0x4000L): isConnectBike
        flag 15 (0x8000L): isSport
        flag 16 (0x10000L): isBluetoothBlocked
        flag 17 (0x20000L): null
    flag mapping end*/
}
