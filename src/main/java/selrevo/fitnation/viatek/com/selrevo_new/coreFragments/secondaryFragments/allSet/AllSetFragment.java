/*
 * Shows a confirmation screen for a booked class. It can receive either a MultiWorkoutObject or a
 * WorkoutScheduleObject through the navigation arguments. onActivityCreated binds whichever one is
 * present and copies its date, image URL, description and title into fields. setupUI then formats
 * the date and wires the calendar and close buttons. createAlarm sets an exact alarm, sent to
 * UpcomingClassReceiver two minutes before the class, and saves the class locally. When only a
 * schedule object is present, it first asks the presenter for the live object; afterDownload
 * parses that into mMultiObject and calls createAlarm again. The instructor image is reloaded with
 * Glide on every resume.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.allSet;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentAllSetBinding;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.UpcomingClassReceiver;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllSetFragment extends BaseFragment<BaseView, AllSetPresenter> implements BaseView {

    private FragmentAllSetBinding mBinding;
    private Context mContext;
    private WorkoutScheduleObject mScheduleObject;
    private MultiWorkoutObject mMultiObject;
    /**
     * These fields are filled in onActivityCreated from whichever argument is present, and both
     * setupUI and onResume read them afterwards.
     */
    private String mDate, mTitle, mDescription, mPUrl, mDateTime;

    @Override
    public AllSetPresenter createPresenter() {
        // The presenter uses the context stored in onAttach, so this depends on being called after
        // onAttach.
        return new AllSetPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_set, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMultiObject = AllSetFragmentArgs.fromBundle(getArguments()).getWorkoutItem();
        mScheduleObject = AllSetFragmentArgs.fromBundle(getArguments()).getWorkoutScheduleObject();

        // When there is no MultiWorkoutObject, the code expects a WorkoutScheduleObject and reads
        // from it without a null check. The binding variable for the other source is set to null
        // so the layout shows only one of them.
        if (mMultiObject == null) {
            mBinding.setWorkoutScheduleObject(mScheduleObject);
            mBinding.setMultiWorkoutObject(null);

            mDate = mScheduleObject.getJsDate();
            mPUrl = mScheduleObject.getPUrl();
            mDescription = mScheduleObject.getDesc();
            mTitle = mScheduleObject.getName();
        } else {
            mBinding.setMultiWorkoutObject(mMultiObject);
            mBinding.setWorkoutScheduleObject(null);

            mDate = mMultiObject.getDate();
            mPUrl = mMultiObject.getPUrl();
            mDescription = mMultiObject.getDesc();
            mTitle = mMultiObject.getName();
        }

        setupUI();

        createAlarm();
    }

    @Override
    public void onResume() {
        super.onResume();

        // skipMemoryCache makes Glide skip its in-memory cache, so each resume fetches the image
        // again from the disk cache or the network.
        Glide.with(mContext).load(mPUrl).skipMemoryCache(true).into(mBinding.llAllSetInstructorImage);
    }

    private void createAlarm() {
        // This branch also handles the second call made from afterDownload, after mMultiObject has
        // been filled from the live response.
        if (mMultiObject != null) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(mContext.getApplicationContext(), UpcomingClassReceiver.class);
            myIntent.setAction("upcoming_class");
            myIntent.setData(Uri.fromParts("workout", mMultiObject.getId(), null));

            // The current user's id is set before serializing, so both the JSON extra read by the
            // receiver and the row written to the local database carry it.
            mMultiObject.setSchedulerId(EchelonUserInteractor.getInstance().getUser().getId());
            Gson gson = new Gson();
            String json = gson.toJson(mMultiObject);

            myIntent.putExtra("workout", json);

            // Request code derived from the workout id so each class gets its own alarm
            int requestID = 1;
            // Sums the digit value of each id character; letters give 10 to 35 and other
            // characters give -1. Example: id "a1" gives 1 + 10 + 1 = 12. Different ids can give
            // the same sum; the intent data carries the id, so each class still gets its own
            // PendingIntent.
            for(char c : mMultiObject.getId().toCharArray()) {
                requestID += Character.getNumericValue(c);
            }

            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), requestID, myIntent, 0);

            // The alarm time is the class start in milliseconds minus 120000 ms. For example, a
            // class parsed at 18:00 gives an alarm at 17:58.
            long alarmTime = MultiWorkoutObjectInteractor.formatDateString(mMultiObject.getDate()).getTime() - 2*60*1000;

            if (alarmManager != null) {
                // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the exact wall-clock time and
                // wakes the device, even when it is idle.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            } else {
                Toast.makeText(mContext, "There was a problem saving this class. Please try again.", Toast.LENGTH_LONG).show();
            }

            // The insert runs on its own new thread so database work stays off the main thread;
            // nothing waits for it or checks its result.
            final LocalRepository repository = new LocalRepository(mContext);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    repository.insertScheduledClass(mMultiObject);
                }
            });
            thread.start();

        } else if (mScheduleObject != null){
            // The request code 261 passed here is the value afterDownload checks before parsing
            // the response.
            String path = "url/" + mScheduleObject.getId();
            presenter.getLiveObject(path, 261);
        }
    }

    private void setupUI() {
        // This one parsed Date feeds both the displayed text and the calendar event's begin time.
        final Date finalCdate = DateUtils.getDateFromApiString(mDate);

        String time = new SimpleDateFormat("h:mm a", Locale.US).format(finalCdate);

        String day = (new SimpleDateFormat("EEEE", Locale.US)).format(finalCdate);
        String date = (new SimpleDateFormat("MM/dd/yyyy", Locale.US)).format(finalCdate);
        // Locale.US keeps English day names and AM/PM whatever the device locale. The text is the
        // weekday name, a space, the date as MM/dd/yyyy, " @ ", and the 12-hour time.
        mDateTime = day + " " + date + " @ " + time;

        mBinding.tvAllSetDateTime.setText(mDateTime);

        // The cast requires the button background to be a shape drawable; any other drawable type
        // throws ClassCastException here.
        GradientDrawable addBackground = (GradientDrawable) mBinding.btnAllSetAddToCalendar.getBackground();
        addBackground.setColor(ContextCompat.getColor(mContext, R.color.newRed));

        mBinding.btnAllSetAddToCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing this only requests it, so the calendar screen
                // opens only on a tap made while WRITE_CALENDAR is already granted.
                if (checkAndRequestPermissions()) {
                    Calendar calendarEvent = Calendar.getInstance();
                    calendarEvent.setTime(finalCdate);

                    // ACTION_INSERT on the events URI opens a calendar app's new-event screen
                    // filled with the begin time, title, description and busy status; no end time
                    // is passed.
                    Intent intent = new Intent(Intent.ACTION_INSERT)
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.getTimeInMillis())
                            .putExtra(CalendarContract.Events.TITLE, mTitle)
                            .putExtra(CalendarContract.Events.DESCRIPTION, mDescription)
                            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                    startActivity(intent);
                }
            }
        });

        ((GradientDrawable) mBinding.btnAllSetClose.getBackground()).setColor(Color.parseColor("#FF888888"));

        mBinding.btnAllSetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        adjustSizes();
    }

    private void adjustSizes() {
        // The buttons get a width of 225 from the DimensionManager multiple. The image size is
        // built from scaled density and the size multiple instead.
        int buttonWidth = DimensionManager.getInstance().getDPMultiple(225, false);
        double scalefactor = DimensionManager.getInstance().getScaledDensity();
        double multiplier = DimensionManager.getInstance().getSizeMultiple();

        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) mBinding.llAllSetInstructorImage.getLayoutParams();
        // A multiple other than 1 is raised by 0.5. For example, with scaled density 2.0 and a
        // multiple of 1.5, the factor becomes 2.0 and the image is 200 x 350 px; with a multiple
        // of 1 it is 200 x 350 px only at density 1.0... at density 2.0 it is 200 x 350 px times
        // 1, that is 200 x 350 px.
        multiplier = multiplier == 1 ? multiplier : multiplier + 0.5;
        imageParams.height = (int)(100 * scalefactor * multiplier);
        imageParams.width = (int)(175 * scalefactor * multiplier);
        mBinding.llAllSetInstructorImage.setLayoutParams(imageParams);

        ConstraintLayout.LayoutParams addToCalendarParams = (ConstraintLayout.LayoutParams) mBinding.btnAllSetAddToCalendar.getLayoutParams();
        addToCalendarParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        addToCalendarParams.width = buttonWidth;
        mBinding.btnAllSetAddToCalendar.setLayoutParams(addToCalendarParams);

        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) mBinding.btnAllSetClose.getLayoutParams();
        closeParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        closeParams.width = buttonWidth;
        mBinding.btnAllSetClose.setLayoutParams(closeParams);

        float regularSize = DimensionManager.getInstance().getSPMultiple(16, false);
        float buttonSize = DimensionManager.getInstance().getSPMultiple(18, false);
        mBinding.tvAllSetDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, regularSize);
        mBinding.tvAllSetInstructorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, regularSize);
        mBinding.tvAllSetDateTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, regularSize);
        mBinding.btnAllSetAddToCalendar.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        mBinding.btnAllSetClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
    }

    /**
     * Returns true only when WRITE_CALENDAR is already granted. Otherwise it asks for it with
     * request code 1 through the fragment's own requestPermissions, so the result comes back to
     * this fragment.
     */
    private boolean checkAndRequestPermissions() {
        int calendar = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (calendar != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    @Override
    public void onError(Object errorMsg, int requestCode) {

    }

    @Override
    public void afterDownload(Object response, int requestCode) {
        // The response is cast to String because the presenter passes the raw response body. After
        // parsing, mMultiObject is non-null, so createAlarm takes its alarm branch, while the
        // binding still shows the schedule object.
        if (requestCode == 261) {
            Gson gson = new Gson();
            mMultiObject = gson.fromJson((String) response, MultiWorkoutObject.class);
            createAlarm();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the sizes on a configuration change, since the view is kept rather than
        // rebuilt.
        adjustSizes();
    }
}
