package com.bradefen.store.database.downlaod;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import download.DownloadDao;
import download.DownloadDao_Impl;

import j1.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.j_2;

/**
 * Room implementation of DownloadDatabase for schema version 1 with the single download_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDatabase_Impl extends DownloadDatabase {
	// Volatile so the double-checked lock below publishes a fully built DAO to other threads.
	private volatile DownloadDao downloadDao;

	@Override
	public DownloadDao getDownloadDao() {
		// Lock-free fast path once the DAO exists; the check is repeated under the lock so only
		// one instance is ever created.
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
	protected InvalidationTracker h() {
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Only download_table is tracked, so observers are notified only on writes to it; there
		// are no shadow tables or views.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_table");
	}

	@Override
	protected j_2 i(DatabaseConfiguration configuration) {
		// Schema version 1; the two hash strings after this delegate identify this table layout.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void a(m1.i_2 _db) {
				_db.A("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
				_db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 must carry the same hash as the first string passed to RoomOpenHelper; a
				// mismatch makes Room reject the file on open.
				_db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
			}

			@Override
			public void b(m1.i_2 _db) {
				// Drops the only table, so every stored download row is lost.
				_db.A("DROP TABLE IF EXISTS `download_table`");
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
				DownloadDatabase_Impl.this.a = _db;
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
				// Expected layout; it must stay in step with the CREATE TABLE statement above. The
				// capacity of 3 matches the column count.
				final HashMap<String, g_2.a_2> _columnsDownloadTable = new HashMap<String, g_2.a_2>(3);
				_columnsDownloadTable.put("download_id", new g_2.a_2("download_id", "INTEGER", true, 1, null, 1));
				_columnsDownloadTable.put("file_name", new g_2.a_2("file_name", "TEXT", false, 0, null, 1));
				_columnsDownloadTable.put("percentage", new g_2.a_2("percentage", "INTEGER", true, 0, null, 1));
				final HashSet<g_2.b_2> _foreignKeysDownloadTable = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesDownloadTable = new HashSet<g_2.d_2>(0);
				final g_2 _infoDownloadTable = new g_2("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
				final g_2 _existingDownloadTable = g_2.a(_db, "download_table");
				// Any difference in columns, foreign keys or indices fails validation; the message
				// shows both the expected and the found layout.
				if (! _infoDownloadTable.equals(_existingDownloadTable)) {
					return new RoomOpenHelper.ValidationResult(false, "download_table(com.bradefen.store.models.DownloadInfo).\n"
							+ " Expected:\n" + _infoDownloadTable + "\n"
							+ " Found:\n" + _existingDownloadTable);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
		// Attaches the open callback so the version, hash and layout checks run when the file is
		// opened.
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
		// Empty list: no automatic migrations are declared.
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
		// The DAO's type converters are registered so Room can supply them.
		_typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
