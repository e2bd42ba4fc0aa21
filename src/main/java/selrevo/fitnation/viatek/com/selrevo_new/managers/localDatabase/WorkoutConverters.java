/*
 * Converts entity fields that SQLite cannot store directly to and from single TEXT values, joining
 * and splitting the parts on the ;;;;; separator.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import androidx.room.TypeConverter;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Livestream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkoutConverters {
    @TypeConverter
    public static String listsToString(List<String> list) {
        // Null and empty lists both become the empty string, which stringToLists turns back into
        // an empty list. For example, [yoga, hiit] becomes yoga;;;;;hiit.
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(list.get(0));
        for (String name : list.subList(1, list.size())) {
            stringBuilder.append(";;;;;").append(name);
        }
        return stringBuilder.toString();
    }

    @TypeConverter
    public static List<String> stringToLists(String string) {
        List<String> genres = new ArrayList<>();

        if (!string.isEmpty()) {
            // The returned list is fixed-size, and split drops trailing empty parts, so [a, ""]
            // reads back as [a].
            genres = Arrays.asList(string.split(";;;;;"));
        }
        return genres;
    }

    @TypeConverter
    public static String livestreamToString(Livestream mLivestream) {
        return mLivestream.getId() + ";;;;;" + mLivestream.getUrl();
    }

    @TypeConverter
    public static Livestream stringToLivestream(String livestream) {
        Livestream returnLivestream = new Livestream();
        String[] streamArr = livestream.split(";;;;;");
        // Fewer than two parts yields a blank Livestream, for example when id;;;;; with an empty
        // url splits to just [id]. Parts beyond the second are ignored.
        if (streamArr.length < 2) {
            return new Livestream();
        }
        returnLivestream.setId(streamArr[0]);
        returnLivestream.setUrl(streamArr[1]);

        return returnLivestream;
    }
}
