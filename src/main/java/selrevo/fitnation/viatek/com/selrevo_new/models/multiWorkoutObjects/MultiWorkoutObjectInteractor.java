/*
 * Static helpers that turn duration strings into minutes or seconds and date strings into Date
 * values, with isNew built on formatDateString. Each method calls isEmpty on its argument,
 * directly or through formatDateString, so a null argument throws instead of returning a default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MultiWorkoutObjectInteractor {

    public static int getDurationMinutes(String duration) {

        Log.i("DMDM", "duration minutes string: " + duration);

        if(duration.isEmpty())
            return 0;

        // Only the first two colon-separated parts are read: 1:30 gives 60 + 30 = 90 minutes, and
        // a third part is ignored.
        String[] splitDuration = duration.split(":");

        if(splitDuration.length < 2)
            return 0;

        try {

            int hours = 60 * Integer.parseInt(splitDuration[0]);
            int minutes = Integer.parseInt(splitDuration[1]);

            return hours + minutes;

        } catch (NumberFormatException numfeEx) {
            numfeEx.printStackTrace();
        }

        return 0;
    }

    public static int getDurationSeconds(String duration) {
        if (duration.isEmpty())
            return 0;

        String[] splitDuration = duration.split(":");
        if (splitDuration.length < 2)
            return 0;

        try {

            // Same split as getDurationMinutes, scaled to seconds: 1:30 gives 3600 + 1800 = 5400.
            int hours = 3600 * Integer.parseInt(splitDuration[0]);
            int minutes = 60 * Integer.parseInt(splitDuration[1]);

            return hours + minutes;

        } catch (NumberFormatException numfeEx) {
            numfeEx.printStackTrace();
        }

        return 0;

    }

    public static Date formatDateString(String strDate) {

        // An empty string yields the current time, not null, which makes isNew report true for it.
        if(strDate.isEmpty())
            return Calendar.getInstance().getTime();

        // A three-digit fraction followed by Z becomes +0000, so the millisecond UTC form fits the
        // single offset pattern below.
        String dateString = strDate.replaceAll("\\.[0-9]{3}Z", "+0000");

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        try {
            return  format.parse(dateString);
        } catch (ParseException pEx) {
            pEx.printStackTrace();
        }

        return null;

    }

    public static boolean isNew(String strDate) {

        Date getDate = formatDateString(strDate);

        if(getDate == null)
            return  false;

        Calendar sevenDaysAgo = Calendar.getInstance();
        // The cutoff is exactly seven days before now, so any later date, including a future one,
        // counts as new.
        sevenDaysAgo.add(Calendar.DATE, -7);

        return getDate.after(sevenDaysAgo.getTime());

    }

}
