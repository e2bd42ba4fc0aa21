/*
 * Declares the Room queries over the four local tables. Featured-live and programs rows are
 * single-row lookups by primary key, sections are per-category lists, and scheduled classes can be
 * inserted, read and deleted. Room supplies the implementation through LocalDatabase.mDao(), and
 * LocalRepository forwards to it unchanged.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.List;

@Dao
public interface LocalDao {
    //    Featured Live Table
    @Query("SELECT * FROM featured_live_table WHERE category = :category")
    FeaturedLiveTable getFeaturedLive(String category);

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a category that is already stored
     * throws a constraint exception. The returned long is the new rowid.
     */
    @Insert
    long insertFeaturedLive(FeaturedLiveTable featuredTable);

    //    Programs Table
    @Query("SELECT * FROM programs_table WHERE type = :type")
    ProgramsTable getPrograms(String type);

    @Insert
    long insertPrograms(ProgramsTable programsTable);

    //    Sections Table
    @Query("SELECT * FROM sections_table WHERE category = :category")
    List<SectionsTable> getSections(String category);

    @Insert
    long insertSection(SectionsTable table);

    /**
     * Running this before insertSection lets a category's sections be replaced without inserts
     * colliding on the sectionId primary key.
     */
    @Query("DELETE FROM sections_table WHERE category = :category")
    void clearSections(String category);

    //    Scheduled Classes Table
    @Insert
    long insertScheduledClass(MultiWorkoutObject scheduledClass);

    @Query("SELECT * FROM scheduled_classes")
    List<MultiWorkoutObject> getAllUpcomingClasses();

    /**
     * Returns null when no row has this sqlId, which is the table's primary key, so at most one
     * row can match.
     */
    @Query("SELECT * FROM scheduled_classes WHERE sqlId =:sqlId")
    MultiWorkoutObject getSingleUpcomingClass(String sqlId);

    /**
     * Returns how many rows were deleted, for example 0 on an empty table.
     */
    @Query("DELETE FROM scheduled_classes")
    int expungeOldSchedule();

    @Query("DELETE FROM scheduled_classes WHERE sqlId =:scheduledClassId")
    int deleteSingleScheduledClass(String scheduledClassId);
}
