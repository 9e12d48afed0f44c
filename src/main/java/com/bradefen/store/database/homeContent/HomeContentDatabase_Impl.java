/*
 * Concrete Room database for the home content cache, which lives in the single home_content_table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates the table, drops it on a
 * destructive migration and checks the table's real shape against the expected one on open. Once
 * the file is open, the callback records the connection and starts the invalidation tracker, which
 * lets observers of the table react to inserts. getHomeContentDao hands out one lazily built DAO
 * tied to this instance.
 */
package com.bradefen.store.database.homeContent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import db.HomeContentDao;
import db.HomeContentDao_Impl;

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
public final class HomeContentDatabase_Impl extends HomeContentDatabase {
	// Declared volatile so other threads see the DAO fully constructed once it has been assigned.
	private volatile HomeContentDao homeContentDao;

	@Override
	public HomeContentDao getHomeContentDao() {
		// Double-checked locking: the unlocked read serves every call after the first, and the
		// recheck inside the lock makes sure only one DAO is ever created.
		if (homeContentDao != null) {
			return homeContentDao;
		} else {
			synchronized (this) {
				if (homeContentDao == null) {
					homeContentDao = new HomeContentDao_Impl(this);
				}
				return homeContentDao;
			}
		}
	}

	@Override
	public void clearAllTables() {
		// Empties the table without dropping it, so the schema and any observers stay in place.
		getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `home_content_table`");
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Tracks only home_content_table; with no shadow tables or views there is nothing else to
		// map.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_content_table");
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 4 is the schema version; when a stored file has a different version and no migration
		// applies, the builder's destructive fallback drops and recreates the table.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// Ten columns: home_content_id is the non-null primary key, and the nine content
				// columns are nullable TEXT.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `home_content_table` (`home_content_id` INTEGER NOT NULL, `slider` TEXT, `all_country` TEXT, `all_genre` TEXT, `featured_tv_channel` TEXT, `latest_movies` TEXT, `latest_tvseries` TEXT, `latest_episodes` TEXT, `features_genre_and_movie` TEXT, `popular_stars` TEXT, PRIMARY KEY(`home_content_id`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores this schema's identity hash in one fixed row that is overwritten on every
				// create, so a later open can detect a schema mismatch.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bcd542be54a98feb59876ae2745ac8c')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `home_content_table`");
				// After the drop, each registered callback learns that data was lost, in the order
				// the callbacks were added.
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
				// The connection is saved and change tracking started before user callbacks, so an
				// onOpen callback can already query and observe the table.
				HomeContentDatabase_Impl.this.mDatabase = _db;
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
				// Runs before any migration and removes full-text-search sync triggers.
				androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// The expected column map holds exactly the ten columns created above; adding a
				// column to one without the other makes validation fail.
				final HashMap<String, TableInfo.Column> _columnsHomeContentTable = new HashMap<String, TableInfo.Column>(10);
				// The 1 marks the first and only primary-key column, and 0 on the other columns
				// means they are not part of the key.
				_columnsHomeContentTable.put("home_content_id", new TableInfo.Column("home_content_id", "INTEGER", true, 1, null, 1));
				_columnsHomeContentTable.put("slider", new TableInfo.Column("slider", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("all_country", new TableInfo.Column("all_country", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("all_genre", new TableInfo.Column("all_genre", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("featured_tv_channel", new TableInfo.Column("featured_tv_channel", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_movies", new TableInfo.Column("latest_movies", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_tvseries", new TableInfo.Column("latest_tvseries", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_episodes", new TableInfo.Column("latest_episodes", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("features_genre_and_movie", new TableInfo.Column("features_genre_and_movie", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("popular_stars", new TableInfo.Column("popular_stars", "TEXT", false, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysHomeContentTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesHomeContentTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoHomeContentTable = new TableInfo("home_content_table", _columnsHomeContentTable, _foreignKeysHomeContentTable, _indicesHomeContentTable);
				final TableInfo _existingHomeContentTable = TableInfo.read(_db, "home_content_table");
				// The comparison uses the table as read from the file, so any change in a column's
				// type, nullability or key position returns a failed result listing both versions,
				// and the open stops there.
				if (! _infoHomeContentTable.equals(_existingHomeContentTable)) {
					return new RoomOpenHelper.ValidationResult(false, "home_content_table(com.bradefen.store.models.home_content.HomeContent).\n"
							+ " Expected:\n" + _infoHomeContentTable + "\n"
							+ " Found:\n" + _existingHomeContentTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "5bcd542be54a98feb59876ae2745ac8c", "bd9c38b3ab4fb79bda61092fe16dc670");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
				.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		// The configuration passes on the file name and the callback above, and the factory chosen
		// in the builder creates the actual helper.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// No auto-migrations are declared, so a version change depends on migrations added to the
		// builder or on the destructive fallback.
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
		// Room compares the converters listed for the DAO with those supplied to the builder.
		_typeConvertersMap.put(HomeContentDao.class, HomeContentDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
