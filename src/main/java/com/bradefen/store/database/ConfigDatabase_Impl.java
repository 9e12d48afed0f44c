package com.bradefen.store.database;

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

import configdao.ConfigDao;
import configdao.ConfigDaoImpl;

@SuppressWarnings({"unchecked", "cast"})
public final class ConfigDatabase_Impl extends ConfigDatabase {
  // Volatile so the unlocked read sees a fully built DAO.
  private volatile ConfigDao _configDao;

  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      // Second check inside the lock stops two threads from each creating a DAO.
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only config_table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_table");
  }

  @Override
  protected m1.j_2 i(DatabaseConfiguration config) {
    // 2 is the schema version; changing the schema means changing it, both hashes and the
    // validated columns together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(m1.i_2 _db) {
        // Must match the columns checked in g(): app_config_id is the only NOT NULL column and the
        // primary key.
        _db.A("CREATE TABLE IF NOT EXISTS `config_table` (`app_config_id` INTEGER NOT NULL, `app_config` TEXT, `ads_config` TEXT, `ads_config_new` TEXT, `payment_config` TEXT, `apk_version_info` TEXT, PRIMARY KEY(`app_config_id`))");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash passed to RoomOpenHelper below; Room compares the two when the
        // file is opened.
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ea630019e0fe864b4ba8c9df44be934')");
      }

      @Override
      public void b(m1.i_2 _db) {
        // Drops config_table, so all stored config is lost.
        _db.A("DROP TABLE IF EXISTS `config_table`");
        if (ConfigDatabase_Impl.this.h != null) {
          int _size = ConfigDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(m1.i_2 _db) {
        if (ConfigDatabase_Impl.this.h != null) {
          int _size = ConfigDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(m1.i_2 _db) {
        ConfigDatabase_Impl.this.a = _db;
        ConfigDatabase_Impl.this.w(_db);
        if (ConfigDatabase_Impl.this.h != null) {
          int _size = ConfigDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.h.get(_i).c(_db);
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
        // Six entries, one per column created in a().
        final HashMap<String, g_2.a_2> _columnsConfig = new HashMap<String, g_2.a_2>(6);
        _columnsConfig.put("app_config_id", new g_2.a_2("app_config_id", "INTEGER", true, 1, null, 1));
        _columnsConfig.put("app_config", new g_2.a_2("app_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("ads_config", new g_2.a_2("ads_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("ads_config_new", new g_2.a_2("ads_config_new", "TEXT", false, 0, null, 1));
        _columnsConfig.put("payment_config", new g_2.a_2("payment_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("apk_version_info", new g_2.a_2("apk_version_info", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysConfig = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesConfig = new HashSet<g_2.d_2>(0);
        final g_2 _infoConfig = new g_2("config_table", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final g_2 _existingConfig = g_2.a(_db, "config_table");
        // Any difference in column name, type, nullability or key fails the open, and the message
        // lists both layouts.
        if (! _infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config_table(com.bradefen.store.network.model.config.Configuration).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ea630019e0fe864b4ba8c9df44be934", "3a72cd343149f8bd62032e4e9deb81a9");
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
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
