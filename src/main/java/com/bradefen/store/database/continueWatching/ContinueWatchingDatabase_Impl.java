/*
 * Room's concrete ContinueWatchingDatabase. It builds the continue_watching table at schema
 * version 3, checks the existing table's columns on each open, and creates one
 * ContinueWatchingDaoImpl on first request. Lifecycle events reach every registered callback in
 * list order, and any schema change with no migration is handled by dropping the table, since no
 * automatic migrations are listed.
 */
package com.bradefen.store.database.continueWatching;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import watchingdao.ContinueWatchingDao;
import watchingdao.ContinueWatchingDaoImpl;

@SuppressWarnings({"unchecked", "cast"})
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  // volatile is needed for the double-checked locking below, so a half-built DAO is never seen
  // without the lock.
  private volatile ContinueWatchingDao _continueWatchingDao;

  @Override
  public ContinueWatchingDao continueWatchingDao() {
    // After the first call the DAO is returned without locking, and the check repeated under the
    // lock guarantees only one instance.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDaoImpl(this);
        }
        return _continueWatchingDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes all saved rows but leaves the table in place.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `continue_watching`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // continue_watching is the only table observed for changes, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3; if it differs from the stored version, the destructive fallback set in
    // ContinueWatchingDatabase recreates the table empty.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // content_id is a TEXT primary key, progress (REAL) and position (INTEGER) must be
        // non-null, and the rest are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash lets RoomOpenHelper detect a schema that changed while the
        // version number stayed the same.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks are told about the destructive migration only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `continue_watching`");
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null) {
          int _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null) {
          int _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is saved and the tracker set up before callbacks run, so they can query and
        // be observed.
        ContinueWatchingDatabase_Impl.this.mDatabase = _db;
        ContinueWatchingDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null) {
          int _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations; no FTS tables exist, so no sync triggers are found.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContinue_watching = new HashMap<String, TableInfo.Column>(8);
        // Primary-key position 1 marks content_id as the key, and true means NOT NULL, matching
        // the CREATE statement above.
        _columnsContinue_watching.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, 1));
        _columnsContinue_watching.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsContinue_watching.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsContinue_watching.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("v_type", new TableInfo.Column("v_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContinue_watching = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContinue_watching = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContinue_watching = new TableInfo("continue_watching", _columnsContinue_watching, _foreignKeysContinue_watching, _indicesContinue_watching);
        final TableInfo _existingContinue_watching = TableInfo.read(_db, "continue_watching");
        // A mismatch in columns, foreign keys or indices makes opening fail with a message listing
        // the expected and found layouts.
        if (! _infoContinue_watching.equals(_existingContinue_watching)) {
          return new RoomOpenHelper.ValidationResult(false, "continue_watching(com.bradefen.store.database.continueWatching.ContinueWatchingModel).\n"
                  + " Expected:\n" + _infoContinue_watching + "\n"
                  + " Found:\n" + _existingContinue_watching);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
      .name(config.name)
      .callback(_openCallback)
      .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined for this database.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converters ContinueWatchingDaoImpl requires.
    _typeConvertersMap.put(ContinueWatchingDao.class, ContinueWatchingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
