/*
 * Wraps a platform DatePickerDialog that opens on the day parsed from an API date string, or on
 * today. It reports the picked day to a callback both as "MM/dd/yyyy" text and as a Date. It
 * extends the framework android.app.DialogFragment, not the androidx one used by the other dialogs
 * here. The callback is called without a null check, so it must be set before the user confirms a
 * date.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.DatePicker;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private DateCallback callback;
    /**
     * Both methods receive the same picked day, and dateReturnString is called first.
     */
    public interface DateCallback {
        void dateReturnString(String dateString);
        void dateReturnAsDate(Date date);
    }

    public static DatePickerFragment getInstance(String date){
        DatePickerFragment dp = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        dp.setArguments(args);

        return dp;
    }

    public void setDateCallback(DateCallback dateCallback){
        callback = dateCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();

        // If DateUtils returns null, the calendar keeps the current date and time, so the picker
        // opens on today.
        Date date = DateUtils.getDateFromApiString(getArguments().getString("date"));
        if(date != null){
            c.setTime(date);
        }

        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, which is also what DatePickerDialog expects, so the
        // value is passed through unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DatePickerDialog, this, year, month, day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The month from onDateSet is zero-based as well, and GregorianCalendar takes it as is,
        // with the time at midnight in the default time zone. For example, month 0 with day 5 is
        // formatted as "01/05" followed by the four-digit year.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        Date date = calendar.getTime();
        String dateString = new SimpleDateFormat("MM/dd/yyyy").format(date);

        callback.dateReturnString(dateString);
        callback.dateReturnAsDate(date);
    }
}
