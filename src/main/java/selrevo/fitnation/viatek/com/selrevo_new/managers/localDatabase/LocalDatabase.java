/*
 * Declares the Room database holding four cached tables at schema version 5, and hands out one
 * shared instance per process from which callers get the DAO.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

@Database(entities = {
        FeaturedLiveTable.class,
        ProgramsTable.class,
        SectionsTable.class,
        MultiWorkoutObject.class}, version = 5, exportSchema = false)
public abstract class LocalDatabase extends RoomDatabase {
    private static LocalDatabase mDB;

    // Synchronized so that concurrent first calls build only one database; later calls return the
    // cached instance.
    public static synchronized LocalDatabase getDatabase(@NonNull Context context) {
        if (mDB == null) {
            mDB = buildDatabase(context);
        }
        return mDB;
    }

    private static LocalDatabase buildDatabase(@NonNull Context context) {
        // Main-thread queries are allowed, so DAO calls run synchronously on any thread. A version
        // change with no migration drops and recreates every table, discarding cached rows.
        return Room.databaseBuilder(context, LocalDatabase.class, "local").allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    public abstract LocalDao mDao();
}
