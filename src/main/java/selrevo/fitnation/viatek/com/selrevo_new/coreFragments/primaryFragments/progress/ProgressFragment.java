/*
 * Shows the signed-in user's workout history as a weekly or monthly progress screen, with a
 * calendar, goal bar, totals, a short workout list and badges. Each resume resets the cached lists
 * and, for users with one of the checked plans, sends two presenter requests; replies come back
 * through afterDownload keyed by numeric identifiers. The full workout list is kept in one field.
 * Each week or month change filters it into a second field, which then feeds the list, goal and
 * stats views. The isWeeks flag records the last mode, so a late reply is filtered the same way.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.progress;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BadgeAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.ProgressAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgressBinding;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * Acts as its own presenter view for network replies, as the adapter's callback target for row
 * actions, and as the click handler for the calendar toggle and the view-all link.
 */
public class ProgressFragment extends BaseFragment<BaseView, ProgressPresenter> implements BaseView, ProgressAdapter.ProgressCallbacks, View.OnClickListener {

    /**
     * Set in onCreateView; every view access in the class goes through this binding.
     */
    private FragmentProgressBinding mBinding;
    private Context mContext;
    
    /**
     * Every workout returned by request 91, unfiltered; it is replaced on each resume and on each
     * reply.
     */
    private ArrayList<WorkoutProgressObject> mWorkoutProgressList;

    /**
     * The subset of the full list that falls in the displayed week or month; it is rebuilt by
     * updateWeek and updateMonth and sent as JSON to the list screen.
     */
    private ArrayList<WorkoutProgressObject> mCurrentWorkoutList;

    private ProgressAdapter mProgressAdapter;
    private BadgeAdapter mBadgeAdapter;

    /**
     * mHasInitialized gates the month-change listener until the calendar is configured; isWeeks
     * picks the filter that runs after data arrives; isRestart suppresses one month-change
     * callback.
     */
    private boolean mHasInitialized, isWeeks = true, isRestart;

    /**
     * Start of the displayed period, read back from the calendar's current page on every update.
     */
    private Date mCurrentStartingDate;
    /**
     * Human-readable label of the displayed period, passed to the list screen with the workouts.
     */
    private String mCurrentTimePeriod;

    @Override
    public ProgressPresenter createPresenter() {
        // Depends on onAttach having stored mContext before the base class asks for the presenter.
        return new ProgressPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The calendar is configured before listeners are attached, so mHasInitialized is already
        // true when month-change callbacks start.
        initializeCalendar();
        setupRecycler();
        isRestart = false;
        adjustViewSizes();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refetched on every resume rather than once, so returning from the detail or list
        // screens shows fresh results.
        showNotifications();
        initializeHeader();
        // Clears both lists, so the screen's filters see no workouts until the request 91 reply
        // refills them.
        initializeGlobals();

        // Only users holding at least one of these four plan flags trigger the progress and badge
        // requests; everyone else gets the no-subscription overlay and no network call.
        if (EchelonUserInteractor.getInstance().getUser().getConnPlan() || EchelonUserInteractor.getInstance().getUser().getFlexPlan() || EchelonUserInteractor.getInstance().getUser().getSport() || EchelonUserInteractor.getInstance().getUser().getExtraMile()) {
            getWorkoutProgressList();
            getProgressBadges();
        } else {
            mBinding.noSubscriptionView.setVisibility(View.VISIBLE);
        }

        isRestart = false;
    }

    private void initializeGlobals() {

        mWorkoutProgressList = new ArrayList<>();
        mCurrentWorkoutList = new ArrayList<>();
        mCurrentStartingDate = new Date();
        mCurrentTimePeriod = "";
    }

    private void initializeHeader() {

        // Maps the stored bike type to the header title; the flex variants are tried in order, so
        // the first true flag wins, and an unmatched type is shown unchanged.
        String type = PrefsInteractor.getBikeType(mContext);

        if (PrefsInteractor.getFitQuestPro(mContext) && type.equalsIgnoreCase("Flex Bike"))
            type = "Fit Quest Pro";
        else if (PrefsInteractor.getSlimCycle(mContext) && type.equalsIgnoreCase("Flex Bike"))
            type = "Slim Cycle";
        else if (PrefsInteractor.getFlexExpress(mContext) && type.equalsIgnoreCase("Flex Bike"))
            type = "Flex Express";
        else if (type.equalsIgnoreCase("Connect Bike"))
            type = "Echelon Connect";

        mBinding.progressCoreTitle.setText(type);
    }

    private void setupListeners() {
        // Both clicks go to onClick, which switches on the view id.
        mBinding.progressCalendarToggle.setOnClickListener(this);
        mBinding.progressViewAllWorkouts.setOnClickListener(this);

        mBinding.calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

                // While isRestart is set, the next month-change callback is swallowed and the
                // flag is cleared. Other callbacks reload the week or month only once the
                // calendar has been initialized.
                if (isRestart)
                    isRestart = false;
                else if (mHasInitialized) {
                    // Reloads in whichever mode the calendar is currently showing, so paging in
                    // month view refilters by month and paging in week view by week.
                    if (mBinding.calendarView.getCalendarMode() == CalendarMode.MONTHS) {
                        updateMonth(false);
                    } else
                        updateWeek(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.progress_calendar_toggle:
                toggleCalendar(false);
                break;
            case R.id.progress_view_all_workouts:
                // The filtered list is serialized to a JSON string, so it can travel as a
                // navigation argument with the period label.
                Gson gson = new Gson();
                String workoutList = gson.toJson(mCurrentWorkoutList);

                NavController navController = Navigation.findNavController(mBinding.getRoot());

                // Navigates only while this fragment is the current destination, so a second tap
                // after navigation has started does not fire the action from the wrong screen.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.progressFragment)
                    navController.navigate(ProgressFragmentDirections.progressMainToList(workoutList, mCurrentTimePeriod, true));
                break;
        }
    }

    private void initializeCalendar() {
        // Users cannot pick days; workout days are marked from code in afterDownload instead.
        mBinding.calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
        mBinding.calendarView.setWeekDayLabels(R.array.week_days);
        mBinding.calendarView.setTitleMonths(R.array.months);

        // Sets the earliest date the calendar lets the user page back to.
        mBinding.calendarView.state().edit()
                .setMinimumDate(CalendarDay.from(2018, 11, 1))
                .commit();

        mBinding.progressCalendarToggle.setImageResource(R.mipmap.calendar);
        mBinding.progressCalendarToggle.setColorFilter(ContextCompat.getColor(mContext, R.color.reds));

        // The screen opens in week mode, matching the default of isWeeks and the calendar toggle
        // icon set just above.
        mBinding.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

        mHasInitialized = true;
    }

    private void setupRecycler() {

        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        // The same 90dp pixel value is passed as both size arguments of the workout adapter.
        int size = presenter.dpToPx(90, mContext);

        mProgressAdapter = new ProgressAdapter(mContext, this, size, size);
        mBinding.progressWorkoutListRV.setLayoutManager(llm);
        mBinding.progressWorkoutListRV.setAdapter(mProgressAdapter);


        mBadgeAdapter = new BadgeAdapter();
        // Badges scroll horizontally in a fixed-size list, refilled from the request 95 reply.
        mBinding.progressBadgeRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBinding.progressBadgeRecycler.setHasFixedSize(true);
        mBinding.progressBadgeRecycler.setAdapter(mBadgeAdapter);
    }

    private void adjustViewSizes() {

        // Each size comes from DimensionManager scaling a base dp or sp value; the method runs
        // again in onConfigurationChanged, so views are resized after rotation.
        int iconSize = DimensionManager.getInstance().getDPMultiple(30, true);
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) mBinding.progressCalendarToggle.getLayoutParams();
        iconParams.height = iconSize;
        iconParams.width = iconSize;
        mBinding.progressCalendarToggle.setLayoutParams(iconParams);

        float textBody = DimensionManager.getInstance().getSPMultiple(16, true);
        float textCaption = DimensionManager.getInstance().getSPMultiple(13, true);
        float textTitle = DimensionManager.getInstance().getSPMultiple(14, true);
        float headerTitle = DimensionManager.getInstance().getSPMultiple(15, true);


        mBinding.progressGoalSubHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTitle);
        mBinding.progressProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTitle);
        mBinding.progressBadgesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTitle);
        mBinding.progressStatsSubHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTitle);
        mBinding.progressMyWorkouts.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTitle);
        mBinding.progressViewAllWorkouts.setTextSize(TypedValue.COMPLEX_UNIT_SP, textCaption);
        mBinding.progressNumberOfWorkouts.setTextSize(TypedValue.COMPLEX_UNIT_SP, textBody);
        mBinding.progressNumberOfWorkoutsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textCaption);
        mBinding.progressTotalDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, textBody);
        mBinding.progressTotalDurationHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textCaption);
        mBinding.progressTotalCalories.setTextSize(TypedValue.COMPLEX_UNIT_SP, textBody);
        mBinding.progressTotalCaloriesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textCaption);

        mBinding.progressTotalWorkouts.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTitle);
        mBinding.progressTotalWorkoutsHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerTitle);

        ConstraintLayout.LayoutParams backgroundParams = (ConstraintLayout.LayoutParams) mBinding.progressHeaderBackground.getLayoutParams();
        backgroundParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        backgroundParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.progressHeaderBackground.setLayoutParams(backgroundParams);

        ConstraintLayout.LayoutParams notificationParams = (ConstraintLayout.LayoutParams) mBinding.progressBtnNotification.getLayoutParams();
        notificationParams.height = DimensionManager.getInstance().getDPMultiple(30, true);
        notificationParams.width = DimensionManager.getInstance().getDPMultiple(26, true);
        mBinding.progressBtnNotification.setLayoutParams(notificationParams);

        int indicatorSize = DimensionManager.getInstance().getDPMultiple(18, true);
        ConstraintLayout.LayoutParams indicatorParams = (ConstraintLayout.LayoutParams) mBinding.progressNotificationIndicator.getLayoutParams();
        indicatorParams.height = indicatorSize;
        indicatorParams.width = indicatorSize;
        mBinding.progressNotificationIndicator.setLayoutParams(indicatorParams);

        mBinding.progressCoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(20, true));
    }

    private void getWorkoutProgressList() {
        // The user id is quoted as a JSON string; the identifier 91 routes the reply to the
        // matching case in afterDownload and onError.
        String payload = "{\"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postGetWorkoutProgress(payload, 91);
    }

    private void getProgressBadges() {
        // Unlike the progress payload, the SQL id is inserted unquoted as a JSON number;
        // identifier 95 routes the reply to the badge case.
        String payload = "{\"userId\" : " + EchelonUserInteractor.getInstance().getUser().getSqlId() + "}";
        Log.i("BDBD", "getProgressBadges called: " + payload);
        presenter.postGetPubnubBadges(payload, 95);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void updateWeek(boolean lockCal) {

        Log.i("SDSD", "updateWeek called");
        // With lockCal set, the calendar is first moved back to the stored start date so the week
        // read below is the one previously shown; toggleCalendar passes the flag through.
        if (lockCal) {
            if (mCurrentStartingDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(mCurrentStartingDate);
                mBinding.calendarView.setCurrentDate(CalendarDay.from(cal.getTime()), true);
            }
        }

        // The window starts at the calendar's current page date, which is why the calendar must be
        // paged or set before this line.
        mCurrentStartingDate = mBinding.calendarView.getCurrentDate().getDate();

        mBinding.progressGoalSubHeader.setText(getString(R.string.progress_goal));
        mBinding.progressStatsSubHeader.setText(getString(R.string.progress_stats));

        Date endOfWeek = getEndOfWeekDate(mCurrentStartingDate);
        // The filter runs up to seven days after the start, while the label ends six days after
        // it.
        Date nextWeek = getNextWeekDate(mCurrentStartingDate);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        String currentStartingDate = sdf.format(mCurrentStartingDate);
        String currentEndDate = sdf.format(endOfWeek);
        String timePeriod;

        // With format MMM dd, yyyy, index 8 onward is the year and the first three characters are
        // the month. A week within one month collapses to, for example, Mar 03-09 followed by the
        // year; a week crossing months in one year keeps the start month and day, then the full
        // end date; a week crossing years shows both full dates.
        if (currentStartingDate.substring(8).equalsIgnoreCase(currentEndDate.substring(8))) {
            if (currentStartingDate.substring(0, 3).equalsIgnoreCase(currentEndDate.substring(0, 3)))
                timePeriod = currentStartingDate.substring(0, 6) + "-" + currentEndDate.substring(4);
            else
                timePeriod = currentStartingDate.substring(0, 6) + " - " + currentEndDate;
        } else {
            timePeriod = currentStartingDate + " - " + currentEndDate;
        }

        mCurrentWorkoutList = new ArrayList<>();
        ArrayList<String> dateList = new ArrayList<>();

        if (mWorkoutProgressList != null && !mWorkoutProgressList.isEmpty()) {
            Log.i("SDSD", "workout progress list has values");

            for (WorkoutProgressObject object : mWorkoutProgressList) {

                Date workoutDate = DateUtils.getDateFromApiString(object.getCreatedAt());

                // Each workout's creation time decides which week it belongs to; its weekday
                // number, 1 for Sunday through 7 for Saturday, is collected for the goal bar.
                if (checkIfWithinWeek(mCurrentStartingDate, nextWeek, workoutDate)) {
                    Log.i("SDSD", "adding value to current workout list");
                    mCurrentWorkoutList.add(object);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(workoutDate);
                    dateList.add(Integer.toString(cal.get(Calendar.DAY_OF_WEEK)));
                }

            }
        }

        // Recorded so that a later request 91 reply refilters by week.
        isWeeks = true;
        mCurrentTimePeriod = timePeriod;

        // All three views read mCurrentWorkoutList, so they run only after it is rebuilt.
        updateWorkoutList();
        updateGoals(dateList, true);
        updateStats();
    }

    private void updateMonth(boolean lockCal) {

        if (lockCal) {
            if (mCurrentStartingDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(mCurrentStartingDate);
                mBinding.calendarView.setCurrentDate(CalendarDay.from(cal.getTime()), true);
            }
        }

        mCurrentStartingDate = mBinding.calendarView.getCurrentDate().getDate();

        mBinding.progressGoalSubHeader.setText(getString(R.string.progress_monthly_goal));
        mBinding.progressStatsSubHeader.setText(getString(R.string.progress_monthly_stats));

        // Months are matched by comparing the formatted month-and-year strings, so workouts from
        // the same month of another year are excluded.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.US);

        mCurrentWorkoutList = new ArrayList<>();
        ArrayList<String> dateList = new ArrayList<>();

        if (mWorkoutProgressList != null && !mWorkoutProgressList.isEmpty()) {
            for (WorkoutProgressObject object : mWorkoutProgressList) {

                Date workoutDate = DateUtils.getDateFromApiString(object.getCreatedAt());

                if (sdf.format(workoutDate).equalsIgnoreCase(sdf.format(mCurrentStartingDate))) {

                    mCurrentWorkoutList.add(object);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(workoutDate);
                    // Collects the day of the month rather than the weekday, so the goal bar
                    // counts distinct days against the month length.
                    dateList.add(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
                }

            }
        }

        // Recorded so that a later request 91 reply refilters by month.
        isWeeks = false;
        mCurrentTimePeriod = sdf.format(mCurrentStartingDate);

        updateWorkoutList();
        updateStats();
        updateGoals(dateList, false);
    }

    private void toggleCalendar(boolean lockCal) {

        // Flips the mode: a month view becomes weeks and anything else becomes months, updating
        // headers and the icon before the data is refiltered.
        if (mBinding.calendarView.getCalendarMode() == CalendarMode.MONTHS) {

            isWeeks = true;
            mBinding.progressGoalSubHeader.setText(getString(R.string.progress_goal));
            mBinding.progressStatsSubHeader.setText(getString(R.string.progress_stats));
            mBinding.progressCalendarToggle.setImageResource(R.mipmap.calendar);
            // The display mode is committed before updateWeek reads the calendar's current date,
            // so the date comes from the new week page.
            mBinding.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();

            updateWeek(lockCal);
        } else {

            isWeeks = false;

            mBinding.progressGoalSubHeader.setText(getString(R.string.progress_monthly_goal));
            mBinding.progressStatsSubHeader.setText(getString(R.string.progress_monthly_stats));
            mBinding.progressCalendarToggle.setImageResource(R.mipmap.calendar2);
            mBinding.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();

            updateMonth(lockCal);
        }
    }


    /**
     * Adds seven calendar days; Calendar handles month and year rollover.
     */
    private Date getNextWeekDate(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, 7);

        return cal.getTime();
    }

    /**
     * Adds six days, giving the last day of the week shown in the label.
     */
    private Date getEndOfWeekDate(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, 6);

        return cal.getTime();
    }

    // True when workoutDate lies between firstDate and nextWeek (inclusive)
    private boolean checkIfWithinWeek(Date firstDate, Date nextWeek, Date workoutDate) {
        // Date.compareTo returns a negative, zero or positive value, so the product is
        // non-negative when the workout is on or between the bounds: a workout before the start
        // gives a positive times a negative, which is negative, and is rejected.
        return firstDate.compareTo(workoutDate) * workoutDate.compareTo(nextWeek) >= 0;
    }

    private void updateGoals(ArrayList<String> dateList, boolean isWeek) {

        // Duplicate day numbers collapse, so the bar counts days with at least one workout:
        // weekdays 2, 2 and 4 give a progress of 2.
        HashSet<String> hashList = new HashSet<>(dateList);
        int days = 7;

        // The bar maximum follows the calendar mode, not the isWeek argument: 7 in week view, or
        // the month's length, such as 30, in month view.
        if (mBinding.calendarView.getCalendarMode() == CalendarMode.MONTHS) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(mCurrentStartingDate);
            days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // The text counts every workout, while the bar counts distinct days, so two workouts on
        // one day give 2 in the text but 1 on the bar.
        String completedText = mCurrentWorkoutList.size() + " workouts completed in the last ";

        if (isWeek)
            completedText += "7 days";
        else
            completedText += "month";

        mBinding.progressProgressBar.setMax(days);
        mBinding.progressProgressBar.setProgress(hashList.size());
        mBinding.progressProgressText.setText(completedText);

    }

    private void updateStats() {

        int workoutCount = mCurrentWorkoutList.size();
        int totalSeconds = 0;
        int totalCalories = 0;

        for (WorkoutProgressObject object : mCurrentWorkoutList) {

            // Only positive calorie values are summed, so zero or negative entries add nothing.
            if (object.getCalories() > 0)
                totalCalories += object.getCalories();

            Date endDate = DateUtils.getDateFromApiString(object.getUpdatedAt());
            Date startDate = DateUtils.getDateFromApiString(object.getCreatedAt());
            // Each workout's duration is its update time minus its creation time, in whole
            // seconds.
            totalSeconds += (endDate.getTime() - startDate.getTime()) / 1000;
        }

        // For 3725 seconds, hours is 1, minutes is 125 / 60 = 2 and seconds is 3725 % 60 = 5,
        // giving 01:02:05 with two-digit padding.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = (totalSeconds % 60);

        DecimalFormat format = new DecimalFormat("00");
        String time = format.format(hours) + ":" + format.format(minutes) + ":" + format.format(seconds);

        // The count's digits are used as the format pattern and the Locale as an extra argument,
        // so the text is just the number.
        mBinding.progressNumberOfWorkouts.setText(String.format(Integer.toString(workoutCount), Locale.US));
        mBinding.progressTotalDuration.setText(time);
        mBinding.progressTotalCalories.setText(String.format(Integer.toString(totalCalories), Locale.US));
    }

    private void updateWorkoutList() {

        Log.i("SDSD", "update workout list called");
        // With no workouts, the view-all link loses its click listener, so it cannot open an empty
        // list screen; it is attached again once the list has entries.
        if (mCurrentWorkoutList.isEmpty()) {
            mBinding.progressNoWorkouts.setVisibility(View.VISIBLE);
            mBinding.progressViewAllWorkouts.setOnClickListener(null);
        } else {
            mBinding.progressNoWorkouts.setVisibility(View.GONE);
            mBinding.progressViewAllWorkouts.setOnClickListener(this);
        }

        // Caps the preview at five rows: 3 workouts show 3 and 12 show the first 5; the list
        // screen gets the full filtered list.
        int size = 5;
        int listSize = mCurrentWorkoutList.size();

        if (listSize < 5)
            size = listSize;

        // Copies the sublist so the adapter gets its own list and not a view backed by
        // mCurrentWorkoutList.
        ArrayList<WorkoutProgressObject> temp = new ArrayList<>(mCurrentWorkoutList.subList(0, size));

        Log.i("SDSD", "update workout list called, sending workouts to adapter");
        mProgressAdapter.updateWorkoutList(temp);
        mProgressAdapter.notifyDataSetChanged();
    }

    private void showNotifications() {

        // The count shown is the size of the notification list; the indicator is hidden with
        // INVISIBLE, keeping its layout space, when the list is empty.
        int count = NotificationInteractor.getInstance().getNotifications().size();

        if (count > 0) {
            Drawable changingBackground = mBinding.progressNotificationIndicator.getBackground();
            int color = Color.argb(255, 255, 0, 0);
            // MULTIPLY with opaque red tints the indicator background red.
            changingBackground.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));

            mBinding.progressNotificationIndicator.setVisibility(View.VISIBLE);
            mBinding.progressNotificationIndicator.setText(String.valueOf(count));

        } else
            mBinding.progressNotificationIndicator.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onError(Object result, int identifier) {
        // Only the progress request hides the loading view, since that view waits for request 91.
        if (identifier == 91) {
            mBinding.progressWaiting.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.progressWaiting.setVisibility(View.GONE);
                }
            });
        }
        // The badges load quietly; a failed progress list, workout or delete says so.
        if (identifier != 95)
            mBinding.progressWaiting.post(() -> Toast.makeText(mContext, R.string.status_error, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void afterDownload(Object result, int identifier) {
        Gson gson = new Gson();

        switch (identifier) {
            case 91:
                Log.i("SDSD", "workout progress results: " + result);

                Type type = new TypeToken<ArrayList<WorkoutProgressObject>>(){}.getType();
                // A null parse result is handled inside the UI runnable below, which shows the
                // no-workouts state and a total of 0.
                mWorkoutProgressList = gson.fromJson((String) result, type);

                Log.i("SDSD", "workout progress list created without gson error");

                // View updates are posted to the UI thread and skipped when the fragment has no
                // activity, such as after it was detached.
                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWorkoutProgressList == null || mWorkoutProgressList.isEmpty()) {
                            Log.i("SDSD", "workout progress list is null or empty");

                            mBinding.progressNoWorkouts.setVisibility(View.VISIBLE);
                            mBinding.progressTotalWorkouts.setText(String.valueOf(0));
                        } else {
                            Log.i("SDSD", "workout progress list has values");

                            // The header total counts every workout ever returned, independent of
                            // the displayed period.
                            mBinding.progressTotalWorkouts.setText(String.valueOf(mWorkoutProgressList.size()));

                            for (WorkoutProgressObject progress : mWorkoutProgressList) {
                                Date date = DateUtils.getDateFromApiString(progress.getCreatedAt());
                                // Marks each workout's creation day on the calendar, even though
                                // user selection is disabled.
                                mBinding.calendarView.setDateSelected(date, true);
                            }

                            mBinding.progressNoWorkouts.setVisibility(View.GONE);
                        }

                        mBinding.progressWaiting.setVisibility(View.GONE);

                        // Refilters in the last mode used, so the week or month views match the
                        // new data.
                        if (isWeeks)
                            updateWeek(false);

                        else
                            updateMonth(false);
                    }
                });
                break;
            case 92:

                final MultiWorkoutObject workout = gson.fromJson((String) result, MultiWorkoutObject.class);

                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        MultiWorkoutObject temp = workout;

                        // A null parse result is replaced by an empty object, so navigation still
                        // gets a non-null argument.
                        if (temp == null)
                            temp = new MultiWorkoutObject();

                        NavController navController = Navigation.findNavController(mBinding.getRoot());

                        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.progressFragment)
                            navController.navigate(ProgressFragmentDirections.progressMainToToWorkoutPreview(temp, ""));
                    }
                });
                break;
            case 95:

                Log.i("BDBD", "badges call result: " + result);

                Type badgeType = new TypeToken<ArrayList<String>>(){}.getType();
                // Badges arrive as a JSON array of strings and are handed to the adapter as
                // parsed.
                final ArrayList<String> badges = new Gson().fromJson((String) result, badgeType);

                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBadgeAdapter.setBadges(badges);
                    }
                });

                break;
        }
    }

    @Override
    public void toProgressDetail(WorkoutProgressObject workoutProgress) {

        NavController navController = Navigation.findNavController(mBinding.getRoot());

        // Same destination guard as the view-all link, so a repeated row tap does not navigate
        // twice.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.progressFragment)
            navController.navigate(ProgressFragmentDirections.progressMainToDetail(workoutProgress, true));

    }

    @Override
    public void toWorkoutPreview(String workoutId) {
        // Only sends the request; navigation to the preview happens in the 92 case of
        // afterDownload once the full workout arrives.
        String payload = "{ \"oid\":\"" + workoutId + "\"}";
        presenter.postGetFullWorkout(payload, 92);
    }

    @Override
    public void deleteWorkout(String workoutId) {
        // Sends both the user id and the ride id; the reply carries identifier 93, and failures
        // reach onError, which shows the error toast.
        String payload = "{ \"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"rideid\":\"" + workoutId + "\" }";
        presenter.postDeleteWorkout(payload, 93);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the scaled sizes for the new configuration and redraws the list rows.
        adjustViewSizes();
        mProgressAdapter.notifyDataSetChanged();
    }
}
