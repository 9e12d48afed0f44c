package com.bradefen.store.database.homeContent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import db.HomeContentDao;
import db.HomeContentDao_Impl;

import j1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.j_2;

/**
 * Room implementation of HomeContentDatabase for schema version 4 with the single
 * home_content_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeContentDatabase_Impl extends HomeContentDatabase {
	// Volatile so the double-checked lock below publishes a fully built DAO.
	private volatile HomeContentDao homeContentDao;

	@Override
	public HomeContentDao getHomeContentDao() {
		if (homeContentDao != null) {
			return homeContentDao;
		} else {
			// The check is repeated under the lock so two threads cannot each build a DAO.
			synchronized (this) {
				if (homeContentDao == null) {
					homeContentDao = new HomeContentDao_Impl(this);
				}
				return homeContentDao;
			}
		}
	}

	@Override
	protected InvalidationTracker h() {
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Only home_content_table is tracked; LiveData queries on it are refreshed after writes to
		// that table.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_content_table");
	}

	@Override
	protected j_2 i(DatabaseConfiguration configuration) {
		// Schema version 4; the hashes after this delegate identify the ten-column layout created
		// below.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
			@Override
			public void a(m1.i_2 _db) {
				// Every column except home_content_id is nullable TEXT, so any section may be
				// absent.
				_db.A("CREATE TABLE IF NOT EXISTS `home_content_table` (`home_content_id` INTEGER NOT NULL, `slider` TEXT, `all_country` TEXT, `all_genre` TEXT, `featured_tv_channel` TEXT, `latest_movies` TEXT, `latest_tvseries` TEXT, `latest_episodes` TEXT, `features_genre_and_movie` TEXT, `popular_stars` TEXT, PRIMARY KEY(`home_content_id`))");
				_db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 must hold the same hash as the first string given to RoomOpenHelper, or
				// Room rejects the file on open.
				_db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bcd542be54a98feb59876ae2745ac8c')");
			}

			@Override
			public void b(m1.i_2 _db) {
				// Drops the only table, so all cached home content is lost.
				_db.A("DROP TABLE IF EXISTS `home_content_table`");
				if (h != null) {
					int _size = h.size();
					for (int _i = 0; _i < _size; _i++) {
						h.get(_i).b(_db);
					}
				}
			}

			@Override
			protected void c(m1.i_2 _db) {
				if (h != null) {
					int _size = h.size();
					for (int _i = 0; _i < _size; _i++) {
						h.get(_i).a(_db);
					}
				}
			}

			@Override
			public void d(m1.i_2 _db) {
				HomeContentDatabase_Impl.this.a = _db;
				w(_db);
				if (h != null) {
					int _size = h.size();
					for (int _i = 0; _i < _size; _i++) {
						h.get(_i).c(_db);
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
				// Capacity 10 matches the ten columns; entries must mirror the CREATE TABLE
				// statement above.
				final HashMap<String, g_2.a_2> _columnsHomeContentTable = new HashMap<String, g_2.a_2>(10);
				_columnsHomeContentTable.put("home_content_id", new g_2.a_2("home_content_id", "INTEGER", true, 1, null, 1));
				_columnsHomeContentTable.put("slider", new g_2.a_2("slider", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("all_country", new g_2.a_2("all_country", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("all_genre", new g_2.a_2("all_genre", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("featured_tv_channel", new g_2.a_2("featured_tv_channel", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_movies", new g_2.a_2("latest_movies", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_tvseries", new g_2.a_2("latest_tvseries", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("latest_episodes", new g_2.a_2("latest_episodes", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("features_genre_and_movie", new g_2.a_2("features_genre_and_movie", "TEXT", false, 0, null, 1));
				_columnsHomeContentTable.put("popular_stars", new g_2.a_2("popular_stars", "TEXT", false, 0, null, 1));
				final HashSet<g_2.b_2> _foreignKeysHomeContentTable = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesHomeContentTable = new HashSet<g_2.d_2>(0);
				final g_2 _infoHomeContentTable = new g_2("home_content_table", _columnsHomeContentTable, _foreignKeysHomeContentTable, _indicesHomeContentTable);
				final g_2 _existingHomeContentTable = g_2.a(_db, "home_content_table");
				// A mismatch in columns, foreign keys or indices fails validation; the message
				// shows the expected and the found layout.
				if (! _infoHomeContentTable.equals(_existingHomeContentTable)) {
					return new RoomOpenHelper.ValidationResult(false, "home_content_table(com.bradefen.store.models.home_content.HomeContent).\n"
							+ " Expected:\n" + _infoHomeContentTable + "\n"
							+ " Found:\n" + _existingHomeContentTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "5bcd542be54a98feb59876ae2745ac8c", "bd9c38b3ab4fb79bda61092fe16dc670");
		final j_2.b_2 _sqliteConfig = j_2.b_2
				.a(configuration.b)
				.c(configuration.c)
				.b(_openCallback)
				.a();
		final j_2 _helper = configuration.a.a(_sqliteConfig);
		return _helper;
	}

	@Override
	public List<i1.b_2> k(Map<Class<? extends i1.a_2>, i1.a_2> autoMigrationSpecs) {
		// No automatic migrations are declared for any version.
		final List<i1.b_2> _autoMigrations = Arrays.asList(new i1.b_2[0]);
		return _autoMigrations;
	}

	@Override
	public Set<Class<? extends i1.a_2>> p() {
		final HashSet<Class<? extends i1.a_2>> _autoMigrationSpecs = new HashSet<Class<? extends i1.a_2>>();
		return _autoMigrationSpecs;
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> q() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// Supplies the DAO's converters so Room can provide them when it builds the DAO.
		_typeConvertersMap.put(HomeContentDao.class, HomeContentDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
