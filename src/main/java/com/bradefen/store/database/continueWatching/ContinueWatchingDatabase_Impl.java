package com.bradefen.store.database.continueWatching;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import j1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.j_2;

import watchingdao.ContinueWatchingDao;
import watchingdao.ContinueWatchingDaoImpl;

@SuppressWarnings({"unchecked", "cast"})
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  // Volatile so the unlocked read sees a fully built DAO.
  private volatile ContinueWatchingDao _continueWatchingDao;

  @Override
  public ContinueWatchingDao continueWatchingDao() {
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      // Second check inside the lock stops two threads from each creating a DAO.
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDaoImpl(this);
        }
        return _continueWatchingDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only continue_watching is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");
  }

  @Override
  protected m1.j_2 i(DatabaseConfiguration config) {
    // 3 is the schema version; changing the schema means changing it, both hashes and the
    // validated columns together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void a(m1.i_2 _db) {
        // content_id is a non-null text key. progress and position are NOT NULL, so every stored
        // row carries both.
        _db.A("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash passed to RoomOpenHelper below; Room compares the two when the
        // file is opened.
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
      }

      @Override
      public void b(m1.i_2 _db) {
        // Drops continue_watching, so all saved watch progress is lost.
        _db.A("DROP TABLE IF EXISTS `continue_watching`");
        if (ContinueWatchingDatabase_Impl.this.h != null) {
          int _size = ContinueWatchingDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(m1.i_2 _db) {
        if (ContinueWatchingDatabase_Impl.this.h != null) {
          int _size = ContinueWatchingDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(m1.i_2 _db) {
        ContinueWatchingDatabase_Impl.this.a = _db;
        ContinueWatchingDatabase_Impl.this.w(_db);
        if (ContinueWatchingDatabase_Impl.this.h != null) {
          int _size = ContinueWatchingDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(m1.i_2 _db) {
      }

      @Override
      public void f(m1.i_2 _db) {
        j1.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(m1.i_2 _db) {
        // Eight entries, one per column created in a(); the true flags mark the NOT NULL columns.
        final HashMap<String, g_2.a_2> _columnsContinue_watching = new HashMap<String, g_2.a_2>(8);
        _columnsContinue_watching.put("content_id", new g_2.a_2("content_id", "TEXT", true, 1, null, 1));
        _columnsContinue_watching.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("image_url", new g_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("progress", new g_2.a_2("progress", "REAL", true, 0, null, 1));
        _columnsContinue_watching.put("position", new g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsContinue_watching.put("stream_url", new g_2.a_2("stream_url", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("type", new g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsContinue_watching.put("v_type", new g_2.a_2("v_type", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContinue_watching = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContinue_watching = new HashSet<g_2.d_2>(0);
        final g_2 _infoContinue_watching = new g_2("continue_watching", _columnsContinue_watching, _foreignKeysContinue_watching, _indicesContinue_watching);
        final g_2 _existingContinue_watching = g_2.a(_db, "continue_watching");
        // Any difference in column name, type, nullability or key fails the open, and the message
        // lists both layouts.
        if (! _infoContinue_watching.equals(_existingContinue_watching)) {
          return new RoomOpenHelper.ValidationResult(false, "continue_watching(com.bradefen.store.database.continueWatching.ContinueWatchingModel).\n"
                  + " Expected:\n" + _infoContinue_watching + "\n"
                  + " Found:\n" + _existingContinue_watching);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.b)
      .c(config.c)
      .b(_openCallback)
      .a();
    final m1.j_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<i1.b_2> k(
      Map<Class<? extends i1.a_2>, i1.a_2> autoMigrationSpecs) {
    // No auto-migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends i1.a_2>> p() {
    final HashSet<Class<? extends i1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends i1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters the DAO implementation reports as required.
    _typeConvertersMap.put(ContinueWatchingDao.class, ContinueWatchingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
