/*
 * Wraps the shared Room DAO in plain methods that forward each call unchanged. Screens can read
 * and write the cached featured-live, programs and sections JSON and the scheduled classes without
 * touching Room. Every call runs synchronously on the caller's thread, because the database allows
 * main-thread queries.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.List;

public class LocalRepository {
    private LocalDao mDao;

    public LocalRepository(Context mContext) {
        // Each repository reuses the process-wide database from LocalDatabase.getDatabase, so
        // several instances share one connection and one DAO.
        mDao = LocalDatabase.getDatabase(mContext).mDao();
    }

    //    Featured Live
    public FeaturedLiveTable getFeaturedLive(String category) {
        // Returns null when no row has this category.
        return mDao.getFeaturedLive(category);
    }

    public long insertFeaturedLive(FeaturedLiveTable featuredTable) {
        return mDao.insertFeaturedLive(featuredTable);
    }

    //    Programs
    public ProgramsTable getPrograms(String type) {
        return mDao.getPrograms(type);
    }

    public void insertPrograms(ProgramsTable programsTable) {
        // The rowid from the insert is discarded, and a duplicate type still throws, just as in
        // the DAO.
        mDao.insertPrograms(programsTable);
    }

    //    Sections Table
    public List<SectionsTable> getSections(String category) {
        return mDao.getSections(category);
    }

    public void insertSection(SectionsTable table) {
        mDao.insertSection(table);
    }

    public void clearSections(String category) {
        mDao.clearSections(category);
    }

    //    SCHEDULED CLASSES
    public long insertScheduledClass(MultiWorkoutObject scheduledClass) {
        return mDao.insertScheduledClass(scheduledClass);
    }

    public List<MultiWorkoutObject> getAllUpcomingClass() {
        return mDao.getAllUpcomingClasses();
    }

    public MultiWorkoutObject getSingleUpcomingClass(String sqlId) {
        return mDao.getSingleUpcomingClass(sqlId);
    }

    /**
     * Deletes every scheduled class and returns the number of rows removed.
     */
    public int expungeOldSchedule() {
        return mDao.expungeOldSchedule();
    }

    public int deleteSingleScheduleClass(String sqlId) {
        return mDao.deleteSingleScheduledClass(sqlId);
    }
}
