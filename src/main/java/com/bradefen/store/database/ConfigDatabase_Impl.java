/*
 * Room's concrete ConfigDatabase. It builds config_table at schema version 2, checks an existing
 * table against the expected columns each time the database opens, and creates a single
 * ConfigDaoImpl on demand. Open, create and destructive-migration events are passed to every
 * registered callback in order.
 */
package com.bradefen.store.database;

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

import configdao.ConfigDao;
import configdao.ConfigDaoImpl;

@SuppressWarnings({"unchecked", "cast"})
public final class ConfigDatabase_Impl extends ConfigDatabase {
  // volatile makes a DAO published by one thread fully visible to the unlocked read in configDao.
  private volatile ConfigDao _configDao;

  @Override
  public ConfigDao configDao() {
    // The fast path skips locking, and the second null check under the lock stops two racing
    // threads from each building a DAO.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Removes every row but keeps the table and its schema.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `config_table`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation is tracked only for config_table, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 2 is the schema version; when a stored database has another version and no migration exists,
    // ConfigDatabase's builder rebuilds it and its data is lost.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // app_config_id is the only NOT NULL column and the primary key, and the five config
        // columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_table` (`app_config_id` INTEGER NOT NULL, `app_config` TEXT, `ads_config` TEXT, `ads_config_new` TEXT, `payment_config` TEXT, `apk_version_info` TEXT, PRIMARY KEY(`app_config_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the schema's identity hash, which RoomOpenHelper compares with the first
        // hash passed to it below to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ea630019e0fe864b4ba8c9df44be934')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped before callbacks hear of it, so their onDestructiveMigration sees
        // an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `config_table`");
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          int _size = ConfigDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          int _size = ConfigDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before callbacks run, so callbacks
        // can already query and observe.
        ConfigDatabase_Impl.this.mDatabase = _db;
        ConfigDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          int _size = ConfigDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration; with no FTS tables here, no sync triggers exist to remove.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, type, notNull, primary-key position (1 here, 0 elsewhere) and
        // default value; the last 1 means the column was declared by the entity.
        _columnsConfig.put("app_config_id", new TableInfo.Column("app_config_id", "INTEGER", true, 1, null, 1));
        _columnsConfig.put("app_config", new TableInfo.Column("app_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("ads_config", new TableInfo.Column("ads_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("ads_config_new", new TableInfo.Column("ads_config_new", "TEXT", false, 0, null, 1));
        _columnsConfig.put("payment_config", new TableInfo.Column("payment_config", "TEXT", false, 0, null, 1));
        _columnsConfig.put("apk_version_info", new TableInfo.Column("apk_version_info", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config_table", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "config_table");
        // Any difference in a column, foreign key or index fails validation, and the message shows
        // the expected table and the one found.
        if (! _infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "config_table(com.bradefen.store.network.model.config.Configuration).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5ea630019e0fe864b4ba8c9df44be934", "3a72cd343149f8bd62032e4e9deb81a9");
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
    // No automatic migrations exist, so version changes depend on the builder's destructive
    // fallback.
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
    // Each DAO class maps to the type converters its implementation needs.
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
