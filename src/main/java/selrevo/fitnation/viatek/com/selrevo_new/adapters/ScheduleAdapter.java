/*
 * Binds a list of scheduled workout classes into cards that show start time, name, instructor,
 * image, a scheduled mark and an encore flag, and runs a countdown on each card. Each bind resets
 * the recycled holder and reads the product name and the current user's plan flags to decide
 * whether the user may act on the class. It then wires the checkbox and join button to
 * ScheduleCallback. A CountDownTimer kept on the holder counts down to the start and opens the
 * join button in the last two minutes. After the start it is replaced by a timer that shows
 * elapsed time until the class length runs out, which then hides the button; getTimeText formats
 * both counters.
 */
package selrevo.fitnation.viatek.com.selrevo_new.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.InstructorBalanceTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    private static String TAG = "ScheduleAdapter";
    /**
     * Starts empty so getItemCount is 0 before the first updateDatasetList, which swaps in the
     * caller's list by reference.
     */
    private ArrayList<WorkoutScheduleObject> dataset = new ArrayList<>();
    private Context context;
    private ScheduleCallback mCallback;
    private InstructorBalanceTransform mTransform;
    /**
     * Target size for instructor images, scaled by the device size multiple in the constructor and
     * passed to Glide's override.
     */
    private int viewWidth, viewHeight;

    /**
     * Width and height are multiplied by DimensionManager's size multiple and truncated to int, so
     * a multiple of 1.5 turns 200 into 300.
     */
    public ScheduleAdapter(Context context, ScheduleCallback callback, int width, int height) {
        this.context = context;
        this.mCallback = callback;
        this.viewWidth = (int) (width * DimensionManager.getInstance().getSizeMultiple());
        this.viewHeight = (int) (height * DimensionManager.getInstance().getSizeMultiple());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card gets the same height, 150 dp scaled through DimensionManager, and fills the
        // list's width. The cast to RecyclerView.LayoutParams requires schedule_card_root to be
        // the item's root view inside the RecyclerView.
        View view = LayoutInflater.from((parent.getContext())).inflate(R.layout.card_schedule, parent, false);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.findViewById(R.id.schedule_card_root).getLayoutParams();
        layoutParams.height = DimensionManager.getInstance().getDPMultiple(150, true);
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.findViewById(R.id.schedule_card_root).setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so every view state changed below is set again on each bind rather
        // than only when it differs from the default.
        final WorkoutScheduleObject row = dataset.get(position);

        Log.i("TTTT", "onBindViewHolder called for: " + row.getName());

        holder.workoutName.setTextColor(Color.BLACK);
        holder.workoutInstructor.setTextColor(Color.BLACK);

        // INVISIBLE rather than GONE keeps the card's layout the same whether or not the marks
        // show.
        holder.llCheckbox.setVisibility(row.getScheduled() ? View.VISIBLE : View.INVISIBLE);
        holder.encore.setVisibility(row.getEncore() ? View.VISIBLE : View.INVISIBLE);
        holder.workoutName.setText(row.getName());
        holder.workoutInstructor.setText(row.getIid().toUpperCase());

        // An empty URL skips the load. Otherwise Glide loads the image without using its memory
        // cache, resized to the scaled viewWidth by viewHeight.
        String pUrl = row.getPUrl();
        if (!pUrl.isEmpty()) {
            Glide.with(context).load(pUrl).skipMemoryCache(true).fitCenter().override(viewWidth, viewHeight).into(holder.instructorImage);
        }
        // The class start parsed from the API string; the shown clock time and both timers below
        // are measured from it.
        final Date finalCdate = DateUtils.getDateFromApiString(row.getJsDate());

        // Formatted as a 12-hour clock in the US locale, so 18:05 is shown as 6:05 PM.
        String timeStampDate = new SimpleDateFormat("h:mm a", Locale.US).format(finalCdate);
        holder.time.setText(timeStampDate);

        // Products not named in the switch keep hasPlan true. Row, Stride and Connect Bike need
        // the conn plan. Connect Sport accepts the sport or conn plan, Flex Bike needs the flex
        // plan, and FitPass accepts any one of the eight plan flags.
        boolean hasPlan = true;
        switch (row.getProduct()) {
            case "Echelon Row":
            case "Echelon Stride":
            case "Connect Bike":
                if (EchelonUserInteractor.getInstance().getUser().getConnPlan()) {
                    hasPlan = true;
                } else {
                    hasPlan = false;
                }
                break;
            case "Connect Sport":
                if (EchelonUserInteractor.getInstance().getUser().getSport()
                || EchelonUserInteractor.getInstance().getUser().getConnPlan()) {
                    hasPlan = true;
                } else {
                    hasPlan = false;
                }
                break;
            case "Flex Bike":
                if (EchelonUserInteractor.getInstance().getUser().getFlexPlan()) {
                    hasPlan = true;
                } else {
                    hasPlan = false;
                }
                break;
            case "FitPass":
                if (EchelonUserInteractor.getInstance().getUser().getExtraMile()
                        || EchelonUserInteractor.getInstance().getUser().getConnPlan()
                        || EchelonUserInteractor.getInstance().getUser().getFlexPlan()
                        || EchelonUserInteractor.getInstance().getUser().getSport()
                        || EchelonUserInteractor.getInstance().getUser().getTscPlans()
                        || EchelonUserInteractor.getInstance().getUser().getSamsPlans()
                        || EchelonUserInteractor.getInstance().getUser().getHsnPlans()
                        || EchelonUserInteractor.getInstance().getUser().getAcadPlans()) {
                    hasPlan = true;
                } else {
                    hasPlan = false;
                }
        }

        // Copied into a final local so the click listeners can capture it; the plan check is fixed
        // at bind time and not rerun on click.
        final boolean finalHasPlan = hasPlan;
        holder.mCheckbox.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        // The join button starts hidden and closed on every bind, and only the timers below open
        // it. This way a recycled holder does not carry over the join state of another row.
        holder.liveJoin.setVisibility(View.GONE);
        holder.canJoin = false;
        holder.liveJoin.setBackground(context.getDrawable(R.drawable.rounded_solid_dark_red));
        holder.liveJoin.setText(context.getString(R.string.live_join_ride));

        // getScheduled is read at tap time, so a tap removes an already scheduled row and adds an
        // unscheduled one. Without a plan, the lock callback fires instead.
        holder.mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHasPlan) {
                    if (row.getScheduled()) {
                        mCallback.removeWorkout(row);
                    } else {
                        mCallback.addWorkout(row);
                    }
                } else {
                    mCallback.scheduleJoinLock();
                }
            }
        });

        holder.liveJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canJoin is read at tap time, so it reflects whatever the running timer last set.
                if (holder.canJoin && finalHasPlan) {
                    mCallback.joinLiveRide(row);
                } else {
                    mCallback.scheduleJoinLock();
                }
            }
        });

        // A recycled holder may still own a timer from the row it showed before. Cancelling it
        // stops that timer from writing the old row's times and join state into these views.
        if (holder.countDownTimer != null) {
            Log.i("TTTT", "onBindViewHolder, cancelling previous timer");
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // milliseconds holds the start as epoch ms and currentTimeInMilli the bind time; a
        // difference of zero or more means the class has already started.
        holder.milliseconds = finalCdate.getTime();
        holder.currentTimeInMilli = new Date().getTime();
        if ( holder.currentTimeInMilli - holder.milliseconds  >= 0) {

            // Runs for the class time left: getDura seconds times 1000, minus the time since the
            // start. For a 1800 s class that started 600 s ago, it runs 1,200,000 ms and ticks
            // every second. If the class is already over, the value is zero or negative and
            // CountDownTimer calls onFinish at once, which hides the join button.
            holder.countDownTimer = new CountDownTimer(row.getDura() * 1000 - (Calendar.getInstance().getTime().getTime() - finalCdate.getTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Elapsed time
                    Date date = Calendar.getInstance().getTime();
                    // Elapsed time is recomputed from the wall clock on each tick rather than from
                    // millisUntilFinished, so a delayed tick still shows the true seconds since
                    // the start.
                    long duration = date.getTime() - finalCdate.getTime();
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);

                    Log.i("TTTT", "onBindViewHolder, setting elapsed text");
                    holder.timeUntil.setText(getTimeText(true, seconds));

                    // Show the join button
                    holder.liveJoin.setVisibility(View.VISIBLE);
                    // Set on every tick, so joining stays open for the whole running class.
                    holder.canJoin = true;
                }

                @Override
                public void onFinish() {
                    // Reached when the class length has run out, closing the join button until the
                    // holder is bound again.
                    holder.liveJoin.setVisibility(View.INVISIBLE);
                    holder.canJoin = false;
                }
            }.start();
        }
        else {
            Log.i("TTTT", "onBindViewHolder, creating new timer");
            // Its length is the start time's epoch value, far longer than any wait. It is stopped
            // by the cancel in onTick or by a later bind, not by running out.
            holder.countDownTimer = new CountDownTimer(holder.milliseconds, 1000) {

                public void onTick(long millisUntilFinished) {

                    // millisUntilFinished drops by about 1000 per tick while currentTimeInMilli
                    // drops by 1, so their difference tracks the time left until the start.
                    // Binding at 9:58:30 for a 10:00:00 class gives about 90 s, which is under 120
                    // and opens the join button.
                    holder.currentTimeInMilli -= 1L;
                    long time = (millisUntilFinished - holder.currentTimeInMilli) / 1000;

                    // The canJoin check makes the button switch on only once per timer.
                    if (!holder.canJoin && time < 120) { // show 2mins before
                        holder.liveJoin.setVisibility(View.VISIBLE);
                        holder.canJoin = true;
                    }

                    // A negative value means the start time has passed. The text is cleared and
                    // this countdown stops. Because cancel() suppresses onFinish, it is called
                    // directly to switch to elapsed time.
                    if (time >= 0) {
                        // The countdown uses the time_until format; the live timers use the
                        // time_elapsed one.
                        holder.timeUntil.setText(getTimeText(false, time));
                    } else {
                        holder.timeUntil.setText("");
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer.cancel();
                            onFinish();
                        }
                    }
                }

                // This is reached when the outer timer runs to its end, or from onTick once the
                // start time has passed. It replaces the holder's timer with an elapsed-time timer
                // sized the same way as the live case above.
                public void onFinish() {
                    //We should be at the point where we want to switch over to a duration count.
                    holder.countDownTimer = new CountDownTimer(row.getDura() * 1000 - (Calendar.getInstance().getTime().getTime() - finalCdate.getTime()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //Elapsed time
                            Date date = Calendar.getInstance().getTime();
                            long duration = date.getTime() - finalCdate.getTime();
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);

                            Log.i("TTTT", "onBindViewHolder, setting elapsed text");
                            holder.timeUntil.setText(getTimeText(true, seconds));

                            // Show the join button
                            holder.liveJoin.setVisibility(View.VISIBLE);
                            holder.canJoin = true;
                        }

                        @Override
                        public void onFinish() {
                            holder.liveJoin.setVisibility(View.INVISIBLE);
                            holder.canJoin = false;
                        }
                    }.start();
                }
            }.start();
        }

        // Text sizes and margins depend only on DimensionManager, not on the row, so they are
        // applied once per holder and kept through recycling.
        if (!holder.hasAdjustedSize) {
            adjustViewSizes(holder);
            holder.hasAdjustedSize = true;
        }
    }

    private void adjustViewSizes(ViewHolder holder) {

        // Sizes in sp are scaled through DimensionManager; the instructor line reuses the
        // time-until size.
        float timeUntilTextSize = DimensionManager.getInstance().getSPMultiple(11, false);
        float encoreTextSize = DimensionManager.getInstance().getSPMultiple(12, false);
        float workoutNameSize = DimensionManager.getInstance().getSPMultiple(12, false);
        float timeTextSize = DimensionManager.getInstance().getSPMultiple(14, false);

        holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeTextSize);
        holder.encore.setTextSize(TypedValue.COMPLEX_UNIT_SP, encoreTextSize);
        holder.timeUntil.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeUntilTextSize);
        holder.workoutName.setTextSize(TypedValue.COMPLEX_UNIT_SP, workoutNameSize);
        holder.workoutInstructor.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeUntilTextSize);
        holder.liveJoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, workoutNameSize);

        ViewGroup.MarginLayoutParams checkParams = (ViewGroup.MarginLayoutParams) holder.mCheckLayout.getLayoutParams();
        // 7 dp is scaled into pixels for all four margins of the time column, which is also given
        // a scaled width of 80 dp.
        int marginSize = 7;
        marginSize = DimensionManager.getInstance().getDPMultiple(marginSize, false);
        checkParams.setMargins(marginSize, marginSize, marginSize, marginSize);
        checkParams.width = DimensionManager.getInstance().getDPMultiple(80, false);
        checkParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.mCheckLayout.requestLayout();

        CardView.MarginLayoutParams cardParams = (CardView.MarginLayoutParams) holder.mMainLayout.getLayoutParams();
        // The card's right margin doubles the scaled value when it exceeds 7 px, so 14 becomes 28;
        // at 7 or below it is used as is.
        if (marginSize > 7) marginSize *= 2;
        cardParams.setMargins(0, 0, marginSize, 0);
        holder.mMainLayout.requestLayout();

    }

    @Override
    public int getItemCount() {
        return (dataset != null) ? dataset.size() : 0;
    }

    /**
     * Keeps the given list by reference and rebinds every visible row.
     */
    public void updateDatasetList(ArrayList<WorkoutScheduleObject> newDataSet) {
        this.dataset = newDataSet;
        notifyDataSetChanged();
    }

    /**
     * Besides its views, a holder carries the per-row timer state. This is the start in epoch ms,
     * the bind time, the running CountDownTimer, whether joining is open, and whether sizes were
     * already adjusted.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView workoutName, workoutInstructor, encore;
        TextView time, timeUntil;
        ImageView instructorImage;
        View llCheckbox;
        LinearLayout mCheckLayout;
        FrameLayout mCheckbox;
        CardView mMainLayout;
        TextView liveJoin;
        Handler liveElapsedTime = new Handler();
        long milliseconds;
        long currentTimeInMilli;
        CountDownTimer countDownTimer;
        boolean canJoin = false;
        boolean hasAdjustedSize = false;

        ViewHolder(View itemView) {
            super(itemView);

            mCheckbox = itemView.findViewById(R.id.checkbox_layout);
            mCheckLayout = itemView.findViewById(R.id.sched_time_layout);
            mMainLayout = itemView.findViewById(R.id.constraint_root);
            time = itemView.findViewById(R.id.workoutTime);
            encore = itemView.findViewById(R.id.schedEncore);
            timeUntil = itemView.findViewById(R.id.workout_time_until);
            workoutName = itemView.findViewById(R.id.workoutName);
            workoutInstructor = itemView.findViewById(R.id.instructorName);
            instructorImage = itemView.findViewById(R.id.workoutImage);
            llCheckbox = itemView.findViewById(R.id.schedCheckbox);
            liveJoin = itemView.findViewById(R.id.card_schedule_live_join);
        }
    }

    /**
     * time is a count of seconds. 3725 gives hours 1, a remainder of 125, minutes 2 and seconds 5,
     * padded to 01, 02 and 05. Hours do not wrap at a day, so 90000 seconds gives 25 hours. The
     * three padded parts go, in that order, into the time_elapsed or time_until format string.
     */
    private String getTimeText(boolean isElapsedTime, long time) {

        final String minutes;
        final String seconds;
        final String hours;
        long remainder;
        // Split the seconds into hours, minutes and seconds
        hours = String.format(Locale.US, "%d", time / 3600);
        remainder = time % (3600 * 24);
        remainder = remainder % 3600;
        minutes = String.format(Locale.US, "%d", remainder / 60);
        seconds = String.format(Locale.US, "%d", remainder % 60);


        String hoursText = hours;
        String minutesText = minutes;
        String secondsText = seconds;

        // Each part below 10 gets a leading zero so the display keeps two digits.
        if (Integer.parseInt(hoursText) < 10) {
            hoursText = "0" + hoursText;
        }
        if (Integer.parseInt(minutesText) < 10) {
            minutesText = "0" + minutesText;
        }
        if (Integer.parseInt(secondsText) < 10) {
            secondsText = "0" + secondsText;
        }

        if (isElapsedTime) {
            return String.format(context.getString(R.string.time_elapsed), hoursText, minutesText, secondsText);
        }

        return String.format(context.getString(R.string.time_until), hoursText, minutesText, secondsText);
    }

    /**
     * removeWorkout and addWorkout come from the checkbox, and joinLiveRide from the join button
     * once it is open. scheduleJoinLock fires when the user lacks a plan or taps join while it is
     * closed.
     */
    public interface ScheduleCallback {
        void removeWorkout(WorkoutScheduleObject rowId);
        void addWorkout(WorkoutScheduleObject rowId);
        void joinLiveRide(WorkoutScheduleObject rowId);
        void scheduleJoinLock();

    }

}
