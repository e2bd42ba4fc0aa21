/*
 * Parses and formats dates with SimpleDateFormat in the US locale, building a new strict formatter
 * on every call so no instance is shared between calls. An API string is read by trying three
 * patterns in turn, and getSimpleDate rewrites a parsed one as MM/dd/yyyy.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the backend writes them (ISO 8601 in UTC, e.g. 2020-04-17T18:30:00.000Z, or with a
 * numeric offset as live classes carry it, 2020-04-17T18:30:00+0000) and as the app
 * shows and sends birthdays (MM/dd/yyyy).
 */
public class DateUtils {

    private static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String SIMPLE_FORMAT = "MM/dd/yyyy";

    private static SimpleDateFormat format(String pattern, boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects an impossible date such as day 30 of February instead of rolling
        // it into the next month.
        format.setLenient(false);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    /**
     * The date of an API string, with or without milliseconds or with a numeric offset; null when
     * there is none to read.
     */
    public static Date getDateFromApiString(String apiString) {
        if (apiString == null) {
            return null;
        }
        try {
            // The first pattern needs milliseconds. A string ending ":00Z" fails at the missing
            // dot and is read by the second pattern. A string ending "+0000" fails both literal
            // forms and is read by the third, whose Z letter takes the offset from the string.
            return format(API_FORMAT, true).parse(apiString);
        } catch (ParseException e) {
            try {
                return format("yyyy-MM-dd'T'HH:mm:ss'Z'", true).parse(apiString);
            } catch (ParseException e2) {
                try {
                    return format("yyyy-MM-dd'T'HH:mm:ssZ", true).parse(apiString);
                } catch (ParseException e3) {
                    return null;
                }
            }
        }
    }

    public static String getApiStringFromDate(Date date) {
        return format(API_FORMAT, true).format(date);
    }

    /**
     * A date as MM/dd/yyyy: an API string is converted, anything else is returned unchanged.
     */
    public static String getSimpleDate(String date) {
        Date apiDate = getDateFromApiString(date);
        // The output is formatted in UTC like the parse, so a late-evening UTC time keeps its UTC
        // day whatever the device's zone.
        return apiDate == null ? date : format(SIMPLE_FORMAT, true).format(apiDate);
    }

    /**
     * Whether the string is a real MM/dd/yyyy date.
     */
    public static boolean isValidDate(String date) {
        if (date == null) {
            return false;
        }
        try {
            // The device's zone is enough here, because only the fields are checked, not the
            // instant.
            format(SIMPLE_FORMAT, false).parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
