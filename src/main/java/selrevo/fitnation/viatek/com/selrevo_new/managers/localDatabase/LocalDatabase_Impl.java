/*
 * Implements LocalDatabase for Room by building the SQLite open helper, whose delegate creates,
 * drops and validates the four tables. It also registers those tables for change tracking, wipes
 * them on request and lazily creates the single DAO. Room calls createOpenHelper and
 * createInvalidationTracker while initialising the database, and the delegate's callbacks then run
 * as the file is created, upgraded or opened. The DDL in createAllTables, the expected schemas in
 * validateMigration and the entity classes must describe the same columns, or opening fails.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile so that the double-checked locking in mDao() hands other threads a fully constructed
  // DAO.
  private volatile LocalDao _localDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 5 must equal the @Database version on LocalDatabase. The first trailing
    // string is the same value written into room_master_table, which the helper compares when
    // opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table's primary key is its lookup column, so featured_live_table and programs_table
        // hold at most one JSON string per category or type. IF NOT EXISTS makes a rerun harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_live_table` (`category` TEXT NOT NULL, `jsonApiString` TEXT, PRIMARY KEY(`category`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programs_table` (`type` TEXT NOT NULL, `jsonApiString` TEXT, PRIMARY KEY(`type`))");
        // sections_table is keyed by sectionId, while category is nullable and unindexed, so a
        // query by category can return several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sections_table` (`sectionId` TEXT NOT NULL, `category` TEXT, `jsonApiString` TEXT, PRIMARY KEY(`sectionId`))");
        // Only sqlId is declared NOT NULL, and it is the primary key, so every scheduled class
        // needs a distinct, non-null sqlId while all other columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_classes` (`livestream` TEXT, `tags` TEXT, `genres` TEXT, `explicit` INTEGER, `id` TEXT, `sqlId` TEXT NOT NULL, `schedulerId` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `product` TEXT, `len` TEXT, `scenic` INTEGER, `emile` INTEGER, `classType` TEXT, `encore` INTEGER, `flexcon` INTEGER, `iid` TEXT, `cid` TEXT, `date` TEXT, `desc` TEXT, `name` TEXT, `pUrl` TEXT, `pKey` TEXT, `pBucket` TEXT, `v` INTEGER, `vUrl` TEXT, `vBucket` TEXT, `vKey` TEXT, `promo` INTEGER, `featured` INTEGER, `active` INTEGER, `inst` TEXT, `cat` TEXT, `erating` TEXT, `gweegym` INTEGER, `sortOrder` INTEGER, `isMigrated` INTEGER, `mysqlId` INTEGER, `mysqlTable` TEXT, `mysqlIdKey` TEXT, `migratedDate` TEXT, `completedRide` INTEGER, `playlistId` INTEGER, PRIMARY KEY(`sqlId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42, overwriting any earlier identity
        // string.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ecedc2f173df717279163e1bb6cf5f35\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. room_master_table is left in place here and rewritten
        // when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `featured_live_table`");
        _db.execSQL("DROP TABLE IF EXISTS `programs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sections_table`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduled_classes`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to callbacks registered on the builder. LocalDatabase registers none,
        // so the list may be null or empty.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts change tracking before the callbacks run, so those
        // callbacks already see an initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 2 matches the two columns. Each Column takes the name, type, not-null flag and
        // primary-key position, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsFeaturedLiveTable = new HashMap<String, TableInfo.Column>(2);
        _columnsFeaturedLiveTable.put("category", new TableInfo.Column("category", "TEXT", true, 1));
        _columnsFeaturedLiveTable.put("jsonApiString", new TableInfo.Column("jsonApiString", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedLiveTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedLiveTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedLiveTable = new TableInfo("featured_live_table", _columnsFeaturedLiveTable, _foreignKeysFeaturedLiveTable, _indicesFeaturedLiveTable);
        // Reads the real schema from disk. Any difference in columns, types, nullability or key,
        // such as a missing jsonApiString, throws and aborts the open.
        final TableInfo _existingFeaturedLiveTable = TableInfo.read(_db, "featured_live_table");
        if (! _infoFeaturedLiveTable.equals(_existingFeaturedLiveTable)) {
          throw new IllegalStateException("Migration didn't properly handle featured_live_table(selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable).\n"
                  + " Expected:\n" + _infoFeaturedLiveTable + "\n"
                  + " Found:\n" + _existingFeaturedLiveTable);
        }
        final HashMap<String, TableInfo.Column> _columnsProgramsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsProgramsTable.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsProgramsTable.put("jsonApiString", new TableInfo.Column("jsonApiString", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramsTable = new TableInfo("programs_table", _columnsProgramsTable, _foreignKeysProgramsTable, _indicesProgramsTable);
        final TableInfo _existingProgramsTable = TableInfo.read(_db, "programs_table");
        if (! _infoProgramsTable.equals(_existingProgramsTable)) {
          throw new IllegalStateException("Migration didn't properly handle programs_table(selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable).\n"
                  + " Expected:\n" + _infoProgramsTable + "\n"
                  + " Found:\n" + _existingProgramsTable);
        }
        // category is expected to be nullable with key position 0, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSectionsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSectionsTable.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1));
        _columnsSectionsTable.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsSectionsTable.put("jsonApiString", new TableInfo.Column("jsonApiString", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionsTable = new TableInfo("sections_table", _columnsSectionsTable, _foreignKeysSectionsTable, _indicesSectionsTable);
        final TableInfo _existingSectionsTable = TableInfo.read(_db, "sections_table");
        if (! _infoSectionsTable.equals(_existingSectionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle sections_table(selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable).\n"
                  + " Expected:\n" + _infoSectionsTable + "\n"
                  + " Found:\n" + _existingSectionsTable);
        }
        // Capacity 43 equals the number of columns that follow. sqlId alone is flagged not-null,
        // with key position 1.
        final HashMap<String, TableInfo.Column> _columnsScheduledClasses = new HashMap<String, TableInfo.Column>(43);
        _columnsScheduledClasses.put("livestream", new TableInfo.Column("livestream", "TEXT", false, 0));
        _columnsScheduledClasses.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsScheduledClasses.put("genres", new TableInfo.Column("genres", "TEXT", false, 0));
        _columnsScheduledClasses.put("explicit", new TableInfo.Column("explicit", "INTEGER", false, 0));
        _columnsScheduledClasses.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsScheduledClasses.put("sqlId", new TableInfo.Column("sqlId", "TEXT", true, 1));
        _columnsScheduledClasses.put("schedulerId", new TableInfo.Column("schedulerId", "TEXT", false, 0));
        _columnsScheduledClasses.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsScheduledClasses.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsScheduledClasses.put("product", new TableInfo.Column("product", "TEXT", false, 0));
        _columnsScheduledClasses.put("len", new TableInfo.Column("len", "TEXT", false, 0));
        _columnsScheduledClasses.put("scenic", new TableInfo.Column("scenic", "INTEGER", false, 0));
        _columnsScheduledClasses.put("emile", new TableInfo.Column("emile", "INTEGER", false, 0));
        _columnsScheduledClasses.put("classType", new TableInfo.Column("classType", "TEXT", false, 0));
        _columnsScheduledClasses.put("encore", new TableInfo.Column("encore", "INTEGER", false, 0));
        _columnsScheduledClasses.put("flexcon", new TableInfo.Column("flexcon", "INTEGER", false, 0));
        _columnsScheduledClasses.put("iid", new TableInfo.Column("iid", "TEXT", false, 0));
        _columnsScheduledClasses.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
        _columnsScheduledClasses.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsScheduledClasses.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsScheduledClasses.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsScheduledClasses.put("pUrl", new TableInfo.Column("pUrl", "TEXT", false, 0));
        _columnsScheduledClasses.put("pKey", new TableInfo.Column("pKey", "TEXT", false, 0));
        _columnsScheduledClasses.put("pBucket", new TableInfo.Column("pBucket", "TEXT", false, 0));
        _columnsScheduledClasses.put("v", new TableInfo.Column("v", "INTEGER", false, 0));
        _columnsScheduledClasses.put("vUrl", new TableInfo.Column("vUrl", "TEXT", false, 0));
        _columnsScheduledClasses.put("vBucket", new TableInfo.Column("vBucket", "TEXT", false, 0));
        _columnsScheduledClasses.put("vKey", new TableInfo.Column("vKey", "TEXT", false, 0));
        _columnsScheduledClasses.put("promo", new TableInfo.Column("promo", "INTEGER", false, 0));
        _columnsScheduledClasses.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0));
        _columnsScheduledClasses.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsScheduledClasses.put("inst", new TableInfo.Column("inst", "TEXT", false, 0));
        _columnsScheduledClasses.put("cat", new TableInfo.Column("cat", "TEXT", false, 0));
        _columnsScheduledClasses.put("erating", new TableInfo.Column("erating", "TEXT", false, 0));
        _columnsScheduledClasses.put("gweegym", new TableInfo.Column("gweegym", "INTEGER", false, 0));
        _columnsScheduledClasses.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0));
        _columnsScheduledClasses.put("isMigrated", new TableInfo.Column("isMigrated", "INTEGER", false, 0));
        _columnsScheduledClasses.put("mysqlId", new TableInfo.Column("mysqlId", "INTEGER", false, 0));
        _columnsScheduledClasses.put("mysqlTable", new TableInfo.Column("mysqlTable", "TEXT", false, 0));
        _columnsScheduledClasses.put("mysqlIdKey", new TableInfo.Column("mysqlIdKey", "TEXT", false, 0));
        _columnsScheduledClasses.put("migratedDate", new TableInfo.Column("migratedDate", "TEXT", false, 0));
        _columnsScheduledClasses.put("completedRide", new TableInfo.Column("completedRide", "INTEGER", false, 0));
        _columnsScheduledClasses.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduledClasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduledClasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduledClasses = new TableInfo("scheduled_classes", _columnsScheduledClasses, _foreignKeysScheduledClasses, _indicesScheduledClasses);
        final TableInfo _existingScheduledClasses = TableInfo.read(_db, "scheduled_classes");
        // Any mismatch, for example a column present on disk but absent from this map, throws with
        // both the expected and the found schema in the message.
        if (! _infoScheduledClasses.equals(_existingScheduledClasses)) {
          throw new IllegalStateException("Migration didn't properly handle scheduled_classes(selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject).\n"
                  + " Expected:\n" + _infoScheduledClasses + "\n"
                  + " Found:\n" + _existingScheduledClasses);
        }
      }
    }, "ecedc2f173df717279163e1bb6cf5f35", "46f5a67cb94fadfb8b4e512464e3321a");
    // Copies Room's context and file name into the SQLite configuration, with the RoomOpenHelper
    // above as the callback that drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite implementation is whatever Room
    // was configured with.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table that can change so Room can notify observers of writes. A table left out
    // here would never trigger invalidation.
    return new InvalidationTracker(this, "featured_live_table","programs_table","sections_table","scheduled_classes");
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase skips this check when main-thread queries are allowed, which LocalDatabase
    // enables, so the call can run on the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any of them fails, setTransactionSuccessful is
      // never reached and nothing is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `featured_live_table`");
      _db.execSQL("DELETE FROM `programs_table`");
      _db.execSQL("DELETE FROM `sections_table`");
      _db.execSQL("DELETE FROM `scheduled_classes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. A full WAL checkpoint flushes the log into the main file, and
      // VACUUM is attempted only outside a transaction because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalDao mDao() {
    // Once the DAO exists it is returned without locking. The synchronized block checks again, so
    // two racing first callers still create only one LocalDao_Impl.
    if (_localDao != null) {
      return _localDao;
    } else {
      synchronized(this) {
        if(_localDao == null) {
          _localDao = new LocalDao_Impl(this);
        }
        return _localDao;
      }
    }
  }
}
