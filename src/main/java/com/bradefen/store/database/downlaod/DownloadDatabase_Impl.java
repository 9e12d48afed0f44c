/*
 * Concrete Room database for downloads, built around the single download_table. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, validates and drops that table. Its open callback
 * stores the connection and starts the invalidation tracker so observers of the table learn of
 * writes. getDownloadDao lazily builds one DAO bound to this instance, and the remaining getters
 * tell Room that there are no auto-migrations and which converters the DAO needs.
 */
package com.bradefen.store.database.downlaod;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import download.DownloadDao;
import download.DownloadDao_Impl;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
	// Declared volatile so a DAO assigned under the lock is seen fully built by threads that read
	// it without the lock.
	private volatile DownloadDao downloadDao;

	@Override
	public DownloadDao getDownloadDao() {
		// The fast path skips locking once the DAO exists, and the second null check inside the
		// lock stops two racing threads from each creating one.
		if (downloadDao != null) {
			return downloadDao;
		} else {
			synchronized (this) {
				if (downloadDao == null) {
					downloadDao = new DownloadDao_Impl(this);
				}
				return downloadDao;
			}
		}
	}

	@Override
	public void clearAllTables() {
		// Removes rows only, so the table and its schema stay usable by the DAO.
		getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `download_table`");
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// The empty maps mean there are no shadow tables or views, so download_table is the only
		// table tracked.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_table");
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 1 is the schema version; Room compares it with the stored file's version to choose
		// between a migration and the destructive fallback.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// download_id is the sole non-null primary key, file_name may be null, and
				// percentage is non-null.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Keeps the identity hash in one fixed row, replaced on each create, so later
				// opens can compare it with the hash passed below.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `download_table`");
				if (mCallbacks != null) {
					int _size = mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				if (mCallbacks != null) {
					int _size = mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// The connection is stored and change tracking is set up before user onOpen
				// callbacks run, so those callbacks see a fully ready database.
				DownloadDatabase_Impl.this.mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					int _size = mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(3);
				// The arguments are name, SQL type, not-null flag, primary-key position (1 for the
				// first key column, 0 when the column is not in the key) and default value.
				_columnsDownloadTable.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 1, null, 1));
				_columnsDownloadTable.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
				_columnsDownloadTable.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesDownloadTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoDownloadTable = new TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
				final TableInfo _existingDownloadTable = TableInfo.read(_db, "download_table");
				// Any difference in columns, types, nullability or keys returns a failed result
				// that holds both descriptions, and Room then refuses to open the database.
				if (! _infoDownloadTable.equals(_existingDownloadTable)) {
					return new RoomOpenHelper.ValidationResult(false, "download_table(com.bradefen.store.models.DownloadInfo).\n"
							+ " Expected:\n" + _infoDownloadTable + "\n"
							+ " Found:\n" + _existingDownloadTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
				.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		// The factory from the builder configuration creates the helper, which sends every
		// lifecycle event to the Room callback above.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// With no auto-migrations, version changes depend on migrations added to the builder or on
		// the destructive fallback.
		final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
		return _autoMigrations;
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecs;
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Room uses this to check that every converter the DAO needs was supplied when the
		// database was built.
		_typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
