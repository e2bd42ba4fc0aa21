/*
 * Implements the LocalDao interface on a Room database, storing four kinds of records:
 * featured-live entries looked up by category, program entries looked up by type, section entries,
 * and scheduled workout classes held as MultiWorkoutObject rows. The constructor builds one
 * insertion adapter per table and three reusable delete statements, all tied to the same
 * RoomDatabase. Each insert and delete method runs its statement inside its own transaction, while
 * the read methods query without one. Reads bind their single argument, walk the cursor by column
 * name and rebuild model objects through setters, turning stored 0/1 integers back into Booleans
 * and passing livestream, tags and genres text through WorkoutConverters, the helper the
 * scheduled-class insert uses in the other direction. Every pooled statement and cursor is
 * released or closed in a finally block, so a call that throws still gives them back.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The insertion adapter fields are declared with the raw EntityInsertionAdapter type, so calling
 * them with model objects raises unchecked warnings; those warnings are suppressed for the whole
 * class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDao_Impl implements LocalDao {
  // Single database handle shared by everything below: each adapter and statement wrapper is
  // created against it, and the methods use it both to open transactions and to run cursor
  // queries.
  private final RoomDatabase __db;

  // Each insertion adapter pairs one INSERT OR REPLACE query with a bind routine for one model
  // class, and it is reused for every insert of that class.
  private final EntityInsertionAdapter __insertionAdapterOfFeaturedLiveTable;

  private final EntityInsertionAdapter __insertionAdapterOfProgramsTable;

  private final EntityInsertionAdapter __insertionAdapterOfSectionsTable;

  private final EntityInsertionAdapter __insertionAdapterOfMultiWorkoutObject;

  // Reusable delete statements. Each method acquires one for the length of a single call and
  // releases it afterwards, so its argument bindings do not carry over into the next call.
  private final SharedSQLiteStatement __preparedStmtOfClearSections;

  private final SharedSQLiteStatement __preparedStmtOfExpungeOldSchedule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleScheduledClass;

  // Only builds the adapter and statement wrappers; no SQL is compiled here, because each wrapper
  // calls its createQuery when a statement is first needed.
  public LocalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Featured-live rows hold a category and the raw JSON text. INSERT OR REPLACE means a new row
    // that clashes with an existing one on a unique or primary key replaces it rather than making
    // the insert fail.
    this.__insertionAdapterOfFeaturedLiveTable = new EntityInsertionAdapter<FeaturedLiveTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `featured_live_table`(`category`,`jsonApiString`) VALUES (?,?)";
      }

      // Placeholders are 1-based and follow the column order in the query above: 1 is category and
      // 2 is jsonApiString. Any reordering of the column list has to be matched here.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedLiveTable value) {
        // A null field is bound explicitly as SQL NULL instead of being handed to bindString, so
        // the column is stored as NULL rather than as text.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getJsonApiString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsonApiString());
        }
      }
    };
    // Program rows hold a type and the raw JSON text, with the same replace-on-conflict behaviour
    // as the featured-live adapter.
    this.__insertionAdapterOfProgramsTable = new EntityInsertionAdapter<ProgramsTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `programs_table`(`type`,`jsonApiString`) VALUES (?,?)";
      }

      // Index 1 is type and index 2 is jsonApiString, matching the column list in the query; a
      // null field becomes NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramsTable value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getJsonApiString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJsonApiString());
        }
      }
    };
    // Section rows carry three text columns. Later reads match sectionId either exactly
    // (clearSections) or by substring (getSections), so the value stored here decides which of
    // those calls reach the row.
    this.__insertionAdapterOfSectionsTable = new EntityInsertionAdapter<SectionsTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sections_table`(`sectionId`,`category`,`jsonApiString`) VALUES (?,?,?)";
      }

      // Indices 1, 2 and 3 are sectionId, category and jsonApiString, in the order of the column
      // list, each bound as NULL when the getter returns null.
      @Override
      public void bind(SupportSQLiteStatement stmt, SectionsTable value) {
        if (value.getSectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSectionId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getJsonApiString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsonApiString());
        }
      }
    };
    // One scheduled class maps to 43 columns, so the column list and the 43 placeholders must keep
    // the same length and order as the bind indices below. A new field has to be added to the
    // query, to bind, and to the row mapping in both getAllUpcomingClasses and
    // getSingleUpcomingClass.
    this.__insertionAdapterOfMultiWorkoutObject = new EntityInsertionAdapter<MultiWorkoutObject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scheduled_classes`(`livestream`,`tags`,`genres`,`explicit`,`id`,`sqlId`,`schedulerId`,`updatedAt`,`createdAt`,`product`,`len`,`scenic`,`emile`,`classType`,`encore`,`flexcon`,`iid`,`cid`,`date`,`desc`,`name`,`pUrl`,`pKey`,`pBucket`,`v`,`vUrl`,`vBucket`,`vKey`,`promo`,`featured`,`active`,`inst`,`cat`,`erating`,`gweegym`,`sortOrder`,`isMigrated`,`mysqlId`,`mysqlTable`,`mysqlIdKey`,`migratedDate`,`completedRide`,`playlistId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fields are bound in three ways: text from WorkoutConverters for livestream, tags and
      // genres; nullable Booleans as 1, 0 or NULL; and plain strings or numbers bound directly.
      // Each of them becomes NULL when its value is null.
      @Override
      public void bind(SupportSQLiteStatement stmt, MultiWorkoutObject value) {
        // The livestream object is stored as whatever text WorkoutConverters.livestreamToString
        // returns; a null result is bound as NULL in column 1, and stringToLivestream turns the
        // text back into an object on read.
        final String _tmp;
        _tmp = WorkoutConverters.livestreamToString(value.getLivestream());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // Tags and genres both go through the same list-to-text converter, into columns 2 and 3,
        // and the read methods apply stringToLists to each of them.
        _tmp_1 = WorkoutConverters.listsToString(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = WorkoutConverters.listsToString(value.getGenres());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // Nullable Boolean flags have three states: true binds 1, false binds 0 and null binds
        // NULL. A missing flag therefore stays apart from false; for example explicit = false
        // stores 0 and reads back as false, while explicit = null stores NULL and reads back as
        // null.
        final Integer _tmp_3;
        if (value.getExplicit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getExplicit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        // Column 5, id, is the column that deleteSingleScheduledClass and getSingleUpcomingClass
        // match on, so it should be set for any class that will later be looked up or deleted one
        // by one.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getSqlId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSqlId());
        }
        if (value.getSchedulerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchedulerId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProduct());
        }
        // len is a string on the model and is stored as text, not as a number.
        if (value.getLen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLen());
        }
        final Integer _tmp_4;
        if (value.getScenic() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getScenic() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getEmile() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getEmile() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        if (value.getClassType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClassType());
        }
        final Integer _tmp_6;
        if (value.getEncore() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEncore() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getFlexcon() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getFlexcon() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_7);
        }
        if (value.getIid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIid());
        }
        if (value.getCid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDate());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDesc());
        }
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        if (value.getPUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPUrl());
        }
        if (value.getPKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPKey());
        }
        if (value.getPBucket() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPBucket());
        }
        // v is one of the numeric columns: it is bound with bindLong and read back with getInt in
        // both read methods.
        if (value.getV() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getV());
        }
        if (value.getVUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getVUrl());
        }
        if (value.getVBucket() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVBucket());
        }
        if (value.getVKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getVKey());
        }
        final Integer _tmp_8;
        if (value.getPromo() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getPromo() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getFeatured() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getFeatured() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getActive() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getActive() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_10);
        }
        if (value.getInst() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getInst());
        }
        if (value.getCat() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCat());
        }
        if (value.getErating() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getErating());
        }
        final Integer _tmp_11;
        if (value.getGweegym() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getGweegym() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_11);
        }
        // sortOrder, mysqlId and playlistId keep the same null check as the other fields: a null
        // value is stored as NULL, and the read methods turn NULL back into null rather than 0.
        if (value.getSortOrder() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getSortOrder());
        }
        final Integer _tmp_12;
        if (value.getIsMigrated() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getIsMigrated() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_12);
        }
        if (value.getMysqlId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMysqlId());
        }
        if (value.getMysqlTable() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getMysqlTable());
        }
        if (value.getMysqlIdKey() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getMysqlIdKey());
        }
        if (value.getMigratedDate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getMigratedDate());
        }
        final Integer _tmp_13;
        if (value.getCompletedRide() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getCompletedRide() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_13);
        }
        if (value.getPlaylistId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getPlaylistId());
        }
      }
    };
    // Deletes section rows whose sectionId equals the argument exactly, unlike getSections, which
    // matches any sectionId that contains its argument.
    this.__preparedStmtOfClearSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by clearSections on every call before the statement
        // runs.
        final String _query = "DELETE FROM sections_table WHERE sectionId = ?";
        return _query;
      }
    };
    // Clears scheduled classes whose date falls before the current time as SQLite reports it.
    this.__preparedStmtOfExpungeOldSchedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Datetime('now') yields the current UTC time as text in the form YYYY-MM-DD HH:MM:SS, and
        // date is compared with it as text, so a row is removed when its stored date string sorts
        // lower. A row whose date is NULL is never removed, because comparing NULL gives NULL, not
        // true.
        final String _query = "DELETE FROM scheduled_classes WHERE date < Datetime('now')";
        return _query;
      }
    };
    // Deletes scheduled classes by exact id, the same key that getSingleUpcomingClass reads by.
    this.__preparedStmtOfDeleteSingleScheduledClass = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scheduled_classes WHERE id = ?";
        return _query;
      }
    };
  }

  // Runs one insert in its own transaction and returns the row id reported by the insert, or -1
  // when the insert reports failure.
  @Override
  public long insertFeaturedLive(final FeaturedLiveTable featuredLive) {
    // setTransactionSuccessful has to come after the insert and before endTransaction. If
    // insertAndReturnId throws, the flag is never set and endTransaction in the finally block
    // rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFeaturedLiveTable.insertAndReturnId(featuredLive);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertFeaturedLive, for one program row; a clash on the table's
  // key replaces the stored row.
  @Override
  public long insertPrograms(final ProgramsTable programs) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProgramsTable.insertAndReturnId(programs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern for one section row, which afterwards can be found by getSections and
  // removed by clearSections.
  @Override
  public long insertSection(final SectionsTable section) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSectionsTable.insertAndReturnId(section);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Saves one scheduled class. On a clash with an existing row, replace-on-conflict overwrites all
  // 43 columns, including flags such as completedRide, with the values held by the passed object.
  @Override
  public long insertScheduledClass(final MultiWorkoutObject workout) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMultiWorkoutObject.insertAndReturnId(workout);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes section rows whose sectionId equals the argument and discards the number of rows
  // removed. A null argument binds NULL, and since NULL never equals anything in SQL, nothing is
  // deleted.
  @Override
  public void clearSections(final String sectionId) {
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after endTransaction, so it goes back to its wrapper even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSections.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (sectionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sectionId);
      }
      // executeUpdateDelete returns the number of rows removed; this method ignores it, while the
      // other two delete methods return it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSections.release(_stmt);
    }
  }

  // Returns how many past classes were removed, 0 when none has a date earlier than the current
  // time.
  @Override
  public int expungeOldSchedule() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfExpungeOldSchedule.acquire();
    __db.beginTransaction();
    try {
      // Nothing is bound because the query has no placeholder; the cutoff time comes from SQLite
      // itself when the statement runs.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfExpungeOldSchedule.release(_stmt);
    }
  }

  // Returns the number of rows removed: 0 when no row has that id or when id is null, since id =
  // NULL never matches.
  @Override
  public int deleteSingleScheduledClass(final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleScheduledClass.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as SQL NULL instead of being passed to bindString.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The count is read inside the transaction; if an exception is thrown here, the transaction
      // is never marked successful and the delete is rolled back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingleScheduledClass.release(_stmt);
    }
  }

  // Returns the first row whose category equals the argument, or null when none matches. A null
  // category always yields null, because category = NULL is never true.
  @Override
  public FeaturedLiveTable getFeaturedLive(final String category) {
    final String _sql = "SELECT * FROM featured_live_table WHERE category = ? LIMIT 1";
    // Takes a query object from Room's pool, sized for one argument; it has to go back to the pool
    // through release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // The read runs outside any transaction, unlike the inserts and deletes above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter;
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfJsonApiString = _cursor.getColumnIndexOrThrow("jsonApiString");
      final FeaturedLiveTable _result;
      // moveToFirst returns false on an empty cursor, which is how the no-match case reaches the
      // null branch.
      if(_cursor.moveToFirst()) {
        _result = new FeaturedLiveTable();
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpJsonApiString;
        _tmpJsonApiString = _cursor.getString(_cursorIndexOfJsonApiString);
        _result.setJsonApiString(_tmpJsonApiString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a program row by exact type match. The query has no LIMIT, yet only the first cursor
  // row is turned into an object, so any further matching rows are ignored.
  @Override
  public ProgramsTable getPrograms(final String type) {
    // A null type binds NULL, which matches nothing, so the method returns null in that case.
    final String _sql = "SELECT * FROM programs_table WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfJsonApiString = _cursor.getColumnIndexOrThrow("jsonApiString");
      final ProgramsTable _result;
      // An empty cursor gives null; otherwise the first row's type and JSON text are copied onto a
      // new ProgramsTable.
      if(_cursor.moveToFirst()) {
        _result = new ProgramsTable();
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpJsonApiString;
        _tmpJsonApiString = _cursor.getString(_cursorIndexOfJsonApiString);
        _result.setJsonApiString(_tmpJsonApiString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every section whose sectionId contains the argument as a substring, using SQLite
  // instr, which compares case-sensitively. For example, an argument of yoga matches yoga_1 (instr
  // returns 1) and home_yoga (instr returns 6), but not Yoga_2, where instr returns 0.
  @Override
  public List<SectionsTable> getSections(final String category) {
    final String _sql = "SELECT * FROM sections_table WHERE instr(sectionId,?) > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes instr return NULL, and NULL > 0 is not true, so the result is an empty
    // list rather than every row.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfJsonApiString = _cursor.getColumnIndexOrThrow("jsonApiString");
      // The list is sized from the cursor's row count. With no matches it stays empty and is
      // returned as is, never null.
      final List<SectionsTable> _result = new ArrayList<SectionsTable>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and a false
      // return ends the loop; each row becomes a new SectionsTable.
      while(_cursor.moveToNext()) {
        final SectionsTable _item;
        _item = new SectionsTable();
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpJsonApiString;
        _tmpJsonApiString = _cursor.getString(_cursorIndexOfJsonApiString);
        _item.setJsonApiString(_tmpJsonApiString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every scheduled class in the table, with no filter or ordering, so rows come back in
  // whatever order SQLite produces. Classes whose date has passed are included until
  // expungeOldSchedule removes them.
  @Override
  public List<MultiWorkoutObject> getAllUpcomingClasses() {
    final String _sql = "SELECT * FROM scheduled_classes";
    // The query takes no arguments, so the pooled query object is acquired with an argument count
    // of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 43 column positions are resolved once, before the loop, and reused for every row; a
      // column missing from the table makes this throw before any row is read.
      final int _cursorIndexOfLivestream = _cursor.getColumnIndexOrThrow("livestream");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
      final int _cursorIndexOfExplicit = _cursor.getColumnIndexOrThrow("explicit");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSqlId = _cursor.getColumnIndexOrThrow("sqlId");
      final int _cursorIndexOfSchedulerId = _cursor.getColumnIndexOrThrow("schedulerId");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfLen = _cursor.getColumnIndexOrThrow("len");
      final int _cursorIndexOfScenic = _cursor.getColumnIndexOrThrow("scenic");
      final int _cursorIndexOfEmile = _cursor.getColumnIndexOrThrow("emile");
      final int _cursorIndexOfClassType = _cursor.getColumnIndexOrThrow("classType");
      final int _cursorIndexOfEncore = _cursor.getColumnIndexOrThrow("encore");
      final int _cursorIndexOfFlexcon = _cursor.getColumnIndexOrThrow("flexcon");
      final int _cursorIndexOfIid = _cursor.getColumnIndexOrThrow("iid");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPUrl = _cursor.getColumnIndexOrThrow("pUrl");
      final int _cursorIndexOfPKey = _cursor.getColumnIndexOrThrow("pKey");
      final int _cursorIndexOfPBucket = _cursor.getColumnIndexOrThrow("pBucket");
      final int _cursorIndexOfV = _cursor.getColumnIndexOrThrow("v");
      final int _cursorIndexOfVUrl = _cursor.getColumnIndexOrThrow("vUrl");
      final int _cursorIndexOfVBucket = _cursor.getColumnIndexOrThrow("vBucket");
      final int _cursorIndexOfVKey = _cursor.getColumnIndexOrThrow("vKey");
      final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfInst = _cursor.getColumnIndexOrThrow("inst");
      final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
      final int _cursorIndexOfErating = _cursor.getColumnIndexOrThrow("erating");
      final int _cursorIndexOfGweegym = _cursor.getColumnIndexOrThrow("gweegym");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sortOrder");
      final int _cursorIndexOfIsMigrated = _cursor.getColumnIndexOrThrow("isMigrated");
      final int _cursorIndexOfMysqlId = _cursor.getColumnIndexOrThrow("mysqlId");
      final int _cursorIndexOfMysqlTable = _cursor.getColumnIndexOrThrow("mysqlTable");
      final int _cursorIndexOfMysqlIdKey = _cursor.getColumnIndexOrThrow("mysqlIdKey");
      final int _cursorIndexOfMigratedDate = _cursor.getColumnIndexOrThrow("migratedDate");
      final int _cursorIndexOfCompletedRide = _cursor.getColumnIndexOrThrow("completedRide");
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      // Capacity comes from the row count, and an empty table gives an empty list, not null.
      final List<MultiWorkoutObject> _result = new ArrayList<MultiWorkoutObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MultiWorkoutObject _item;
        _item = new MultiWorkoutObject();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLivestream);
        // The stored text, which may be null, goes straight to WorkoutConverters, so the converter
        // decides what a NULL livestream column becomes.
        _item.setLivestream(WorkoutConverters.stringToLivestream(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        // Tags and genres are rebuilt by the same stringToLists converter that listsToString pairs
        // with on insert.
        _item.setTags(WorkoutConverters.stringToLists(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGenres);
        _item.setGenres(WorkoutConverters.stringToLists(_tmp_2));
        final Boolean _tmpExplicit;
        final Integer _tmp_3;
        // isNull is checked first because getInt returns a plain int and cannot express null; this
        // check is what lets a NULL flag come back as null instead of false.
        if (_cursor.isNull(_cursorIndexOfExplicit)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfExplicit);
        }
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null,
        // which mirrors the 1/0/NULL written by the insert adapter.
        _tmpExplicit = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setExplicit(_tmpExplicit);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSqlId;
        _tmpSqlId = _cursor.getString(_cursorIndexOfSqlId);
        _item.setSqlId(_tmpSqlId);
        final String _tmpSchedulerId;
        _tmpSchedulerId = _cursor.getString(_cursorIndexOfSchedulerId);
        _item.setSchedulerId(_tmpSchedulerId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _item.setProduct(_tmpProduct);
        final String _tmpLen;
        _tmpLen = _cursor.getString(_cursorIndexOfLen);
        _item.setLen(_tmpLen);
        final Boolean _tmpScenic;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScenic)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfScenic);
        }
        _tmpScenic = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setScenic(_tmpScenic);
        final Boolean _tmpEmile;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEmile)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfEmile);
        }
        _tmpEmile = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setEmile(_tmpEmile);
        final String _tmpClassType;
        _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        _item.setClassType(_tmpClassType);
        final Boolean _tmpEncore;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEncore)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfEncore);
        }
        _tmpEncore = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setEncore(_tmpEncore);
        final Boolean _tmpFlexcon;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfFlexcon)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfFlexcon);
        }
        _tmpFlexcon = _tmp_7 == null ? null : _tmp_7 != 0;
        _item.setFlexcon(_tmpFlexcon);
        final String _tmpIid;
        _tmpIid = _cursor.getString(_cursorIndexOfIid);
        _item.setIid(_tmpIid);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPUrl;
        _tmpPUrl = _cursor.getString(_cursorIndexOfPUrl);
        _item.setPUrl(_tmpPUrl);
        final String _tmpPKey;
        _tmpPKey = _cursor.getString(_cursorIndexOfPKey);
        _item.setPKey(_tmpPKey);
        final String _tmpPBucket;
        _tmpPBucket = _cursor.getString(_cursorIndexOfPBucket);
        _item.setPBucket(_tmpPBucket);
        // Numeric columns use the same isNull check, so a NULL v comes back as null rather than 0.
        final Integer _tmpV;
        if (_cursor.isNull(_cursorIndexOfV)) {
          _tmpV = null;
        } else {
          _tmpV = _cursor.getInt(_cursorIndexOfV);
        }
        _item.setV(_tmpV);
        final String _tmpVUrl;
        _tmpVUrl = _cursor.getString(_cursorIndexOfVUrl);
        _item.setVUrl(_tmpVUrl);
        final String _tmpVBucket;
        _tmpVBucket = _cursor.getString(_cursorIndexOfVBucket);
        _item.setVBucket(_tmpVBucket);
        final String _tmpVKey;
        _tmpVKey = _cursor.getString(_cursorIndexOfVKey);
        _item.setVKey(_tmpVKey);
        final Boolean _tmpPromo;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPromo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfPromo);
        }
        _tmpPromo = _tmp_8 == null ? null : _tmp_8 != 0;
        _item.setPromo(_tmpPromo);
        final Boolean _tmpFeatured;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        _tmpFeatured = _tmp_9 == null ? null : _tmp_9 != 0;
        _item.setFeatured(_tmpFeatured);
        final Boolean _tmpActive;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfActive);
        }
        _tmpActive = _tmp_10 == null ? null : _tmp_10 != 0;
        _item.setActive(_tmpActive);
        final String _tmpInst;
        _tmpInst = _cursor.getString(_cursorIndexOfInst);
        _item.setInst(_tmpInst);
        final String _tmpCat;
        _tmpCat = _cursor.getString(_cursorIndexOfCat);
        _item.setCat(_tmpCat);
        final String _tmpErating;
        _tmpErating = _cursor.getString(_cursorIndexOfErating);
        _item.setErating(_tmpErating);
        final Boolean _tmpGweegym;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfGweegym)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfGweegym);
        }
        _tmpGweegym = _tmp_11 == null ? null : _tmp_11 != 0;
        _item.setGweegym(_tmpGweegym);
        // sortOrder is read as a nullable Integer in the same way.
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _item.setSortOrder(_tmpSortOrder);
        final Boolean _tmpIsMigrated;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsMigrated)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsMigrated);
        }
        _tmpIsMigrated = _tmp_12 == null ? null : _tmp_12 != 0;
        _item.setIsMigrated(_tmpIsMigrated);
        // mysqlId is bound with bindLong on insert and read here with getInt.
        final Integer _tmpMysqlId;
        if (_cursor.isNull(_cursorIndexOfMysqlId)) {
          _tmpMysqlId = null;
        } else {
          _tmpMysqlId = _cursor.getInt(_cursorIndexOfMysqlId);
        }
        _item.setMysqlId(_tmpMysqlId);
        final String _tmpMysqlTable;
        _tmpMysqlTable = _cursor.getString(_cursorIndexOfMysqlTable);
        _item.setMysqlTable(_tmpMysqlTable);
        final String _tmpMysqlIdKey;
        _tmpMysqlIdKey = _cursor.getString(_cursorIndexOfMysqlIdKey);
        _item.setMysqlIdKey(_tmpMysqlIdKey);
        final String _tmpMigratedDate;
        _tmpMigratedDate = _cursor.getString(_cursorIndexOfMigratedDate);
        _item.setMigratedDate(_tmpMigratedDate);
        final Boolean _tmpCompletedRide;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCompletedRide)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfCompletedRide);
        }
        _tmpCompletedRide = _tmp_13 == null ? null : _tmp_13 != 0;
        _item.setCompletedRide(_tmpCompletedRide);
        // playlistId, the last of the 43 columns, gets the same null-preserving read.
        final Integer _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
        }
        _item.setPlaylistId(_tmpPlaylistId);
        // Each row is added only after all of its fields are set, so the list never holds a
        // half-filled object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one scheduled class by exact id using the same field-by-field mapping as
  // getAllUpcomingClasses; any change to that mapping has to be made in both methods. Returns null
  // when no row matches or when id is null.
  @Override
  public MultiWorkoutObject getSingleUpcomingClass(final String id) {
    // LIMIT 1 makes SQLite stop after the first match, so at most one row is read.
    final String _sql = "SELECT * FROM scheduled_classes WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name before checking for a row, so a missing column
      // throws even when no row matches.
      final int _cursorIndexOfLivestream = _cursor.getColumnIndexOrThrow("livestream");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfGenres = _cursor.getColumnIndexOrThrow("genres");
      final int _cursorIndexOfExplicit = _cursor.getColumnIndexOrThrow("explicit");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSqlId = _cursor.getColumnIndexOrThrow("sqlId");
      final int _cursorIndexOfSchedulerId = _cursor.getColumnIndexOrThrow("schedulerId");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfProduct = _cursor.getColumnIndexOrThrow("product");
      final int _cursorIndexOfLen = _cursor.getColumnIndexOrThrow("len");
      final int _cursorIndexOfScenic = _cursor.getColumnIndexOrThrow("scenic");
      final int _cursorIndexOfEmile = _cursor.getColumnIndexOrThrow("emile");
      final int _cursorIndexOfClassType = _cursor.getColumnIndexOrThrow("classType");
      final int _cursorIndexOfEncore = _cursor.getColumnIndexOrThrow("encore");
      final int _cursorIndexOfFlexcon = _cursor.getColumnIndexOrThrow("flexcon");
      final int _cursorIndexOfIid = _cursor.getColumnIndexOrThrow("iid");
      final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPUrl = _cursor.getColumnIndexOrThrow("pUrl");
      final int _cursorIndexOfPKey = _cursor.getColumnIndexOrThrow("pKey");
      final int _cursorIndexOfPBucket = _cursor.getColumnIndexOrThrow("pBucket");
      final int _cursorIndexOfV = _cursor.getColumnIndexOrThrow("v");
      final int _cursorIndexOfVUrl = _cursor.getColumnIndexOrThrow("vUrl");
      final int _cursorIndexOfVBucket = _cursor.getColumnIndexOrThrow("vBucket");
      final int _cursorIndexOfVKey = _cursor.getColumnIndexOrThrow("vKey");
      final int _cursorIndexOfPromo = _cursor.getColumnIndexOrThrow("promo");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfInst = _cursor.getColumnIndexOrThrow("inst");
      final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
      final int _cursorIndexOfErating = _cursor.getColumnIndexOrThrow("erating");
      final int _cursorIndexOfGweegym = _cursor.getColumnIndexOrThrow("gweegym");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sortOrder");
      final int _cursorIndexOfIsMigrated = _cursor.getColumnIndexOrThrow("isMigrated");
      final int _cursorIndexOfMysqlId = _cursor.getColumnIndexOrThrow("mysqlId");
      final int _cursorIndexOfMysqlTable = _cursor.getColumnIndexOrThrow("mysqlTable");
      final int _cursorIndexOfMysqlIdKey = _cursor.getColumnIndexOrThrow("mysqlIdKey");
      final int _cursorIndexOfMigratedDate = _cursor.getColumnIndexOrThrow("migratedDate");
      final int _cursorIndexOfCompletedRide = _cursor.getColumnIndexOrThrow("completedRide");
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      final MultiWorkoutObject _result;
      // moveToFirst returning false, on an empty cursor, sends control to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new MultiWorkoutObject();
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLivestream);
        // As in the list method, the livestream text, which may be null, is handed to the
        // converter unchanged.
        _result.setLivestream(WorkoutConverters.stringToLivestream(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        _result.setTags(WorkoutConverters.stringToLists(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGenres);
        _result.setGenres(WorkoutConverters.stringToLists(_tmp_2));
        final Boolean _tmpExplicit;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExplicit)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfExplicit);
        }
        // The tri-state Boolean rule is the same here: nonzero gives true, 0 gives false and NULL
        // gives null.
        _tmpExplicit = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setExplicit(_tmpExplicit);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSqlId;
        _tmpSqlId = _cursor.getString(_cursorIndexOfSqlId);
        _result.setSqlId(_tmpSqlId);
        final String _tmpSchedulerId;
        _tmpSchedulerId = _cursor.getString(_cursorIndexOfSchedulerId);
        _result.setSchedulerId(_tmpSchedulerId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpProduct;
        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        _result.setProduct(_tmpProduct);
        final String _tmpLen;
        _tmpLen = _cursor.getString(_cursorIndexOfLen);
        _result.setLen(_tmpLen);
        final Boolean _tmpScenic;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScenic)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfScenic);
        }
        _tmpScenic = _tmp_4 == null ? null : _tmp_4 != 0;
        _result.setScenic(_tmpScenic);
        final Boolean _tmpEmile;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEmile)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfEmile);
        }
        _tmpEmile = _tmp_5 == null ? null : _tmp_5 != 0;
        _result.setEmile(_tmpEmile);
        final String _tmpClassType;
        _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        _result.setClassType(_tmpClassType);
        final Boolean _tmpEncore;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEncore)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfEncore);
        }
        _tmpEncore = _tmp_6 == null ? null : _tmp_6 != 0;
        _result.setEncore(_tmpEncore);
        final Boolean _tmpFlexcon;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfFlexcon)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfFlexcon);
        }
        _tmpFlexcon = _tmp_7 == null ? null : _tmp_7 != 0;
        _result.setFlexcon(_tmpFlexcon);
        final String _tmpIid;
        _tmpIid = _cursor.getString(_cursorIndexOfIid);
        _result.setIid(_tmpIid);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        _result.setCid(_tmpCid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPUrl;
        _tmpPUrl = _cursor.getString(_cursorIndexOfPUrl);
        _result.setPUrl(_tmpPUrl);
        final String _tmpPKey;
        _tmpPKey = _cursor.getString(_cursorIndexOfPKey);
        _result.setPKey(_tmpPKey);
        final String _tmpPBucket;
        _tmpPBucket = _cursor.getString(_cursorIndexOfPBucket);
        _result.setPBucket(_tmpPBucket);
        // v is read with the same isNull check, so NULL stays null.
        final Integer _tmpV;
        if (_cursor.isNull(_cursorIndexOfV)) {
          _tmpV = null;
        } else {
          _tmpV = _cursor.getInt(_cursorIndexOfV);
        }
        _result.setV(_tmpV);
        final String _tmpVUrl;
        _tmpVUrl = _cursor.getString(_cursorIndexOfVUrl);
        _result.setVUrl(_tmpVUrl);
        final String _tmpVBucket;
        _tmpVBucket = _cursor.getString(_cursorIndexOfVBucket);
        _result.setVBucket(_tmpVBucket);
        final String _tmpVKey;
        _tmpVKey = _cursor.getString(_cursorIndexOfVKey);
        _result.setVKey(_tmpVKey);
        final Boolean _tmpPromo;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPromo)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfPromo);
        }
        _tmpPromo = _tmp_8 == null ? null : _tmp_8 != 0;
        _result.setPromo(_tmpPromo);
        final Boolean _tmpFeatured;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        _tmpFeatured = _tmp_9 == null ? null : _tmp_9 != 0;
        _result.setFeatured(_tmpFeatured);
        final Boolean _tmpActive;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfActive);
        }
        _tmpActive = _tmp_10 == null ? null : _tmp_10 != 0;
        _result.setActive(_tmpActive);
        final String _tmpInst;
        _tmpInst = _cursor.getString(_cursorIndexOfInst);
        _result.setInst(_tmpInst);
        final String _tmpCat;
        _tmpCat = _cursor.getString(_cursorIndexOfCat);
        _result.setCat(_tmpCat);
        final String _tmpErating;
        _tmpErating = _cursor.getString(_cursorIndexOfErating);
        _result.setErating(_tmpErating);
        final Boolean _tmpGweegym;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfGweegym)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfGweegym);
        }
        _tmpGweegym = _tmp_11 == null ? null : _tmp_11 != 0;
        _result.setGweegym(_tmpGweegym);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _result.setSortOrder(_tmpSortOrder);
        final Boolean _tmpIsMigrated;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsMigrated)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsMigrated);
        }
        _tmpIsMigrated = _tmp_12 == null ? null : _tmp_12 != 0;
        _result.setIsMigrated(_tmpIsMigrated);
        final Integer _tmpMysqlId;
        if (_cursor.isNull(_cursorIndexOfMysqlId)) {
          _tmpMysqlId = null;
        } else {
          _tmpMysqlId = _cursor.getInt(_cursorIndexOfMysqlId);
        }
        _result.setMysqlId(_tmpMysqlId);
        final String _tmpMysqlTable;
        _tmpMysqlTable = _cursor.getString(_cursorIndexOfMysqlTable);
        _result.setMysqlTable(_tmpMysqlTable);
        final String _tmpMysqlIdKey;
        _tmpMysqlIdKey = _cursor.getString(_cursorIndexOfMysqlIdKey);
        _result.setMysqlIdKey(_tmpMysqlIdKey);
        final String _tmpMigratedDate;
        _tmpMigratedDate = _cursor.getString(_cursorIndexOfMigratedDate);
        _result.setMigratedDate(_tmpMigratedDate);
        final Boolean _tmpCompletedRide;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCompletedRide)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfCompletedRide);
        }
        _tmpCompletedRide = _tmp_13 == null ? null : _tmp_13 != 0;
        _result.setCompletedRide(_tmpCompletedRide);
        final Integer _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
        }
        _result.setPlaylistId(_tmpPlaylistId);
      } else {
        // No row with this id: the caller gets null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool on both the found and
      // not-found paths, and on any exception.
      _cursor.close();
      _statement.release();
    }
  }
}
