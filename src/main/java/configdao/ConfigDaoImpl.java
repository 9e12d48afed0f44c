/*
 * Implements ConfigDao by hand on top of Room's database. getById reads one config_table row and
 * parses each section column from JSON with a shared Gson. insert turns each section back into
 * JSON and writes the row inside a transaction. The id column is read into and written from the
 * config's version field, so the version a config is saved under is the id it is read back by.
 */
package configdao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import app.config.AdMobConfig;
import app.config.FeatureConfig;
import app.config.AppVersionInfo;
import app.config.NativeAdConfig;
import app.config.PaymentConfig;
import app.config.RemoteConfig;

/**
 * Hand-written ConfigDao for config_table: each config section is stored as JSON text.
 */
public final class ConfigDaoImpl implements ConfigDao {
    private static final Gson GSON = new Gson();
    private final RoomDatabase database;

    public ConfigDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public RemoteConfig getById(int id) {
        // Binding with ? keeps the id out of the SQL text, and try-with-resources closes the
        // cursor on both return paths.
        try (Cursor cursor = database.query("SELECT * FROM config_table WHERE app_config_id = ?", new Object[]{id})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RemoteConfig config = new RemoteConfig();
            config.setConfigVersion(cursor.getInt(cursor.getColumnIndexOrThrow("app_config_id")));
            // A NULL column gives a null section because Gson.fromJson returns null for null text;
            // a missing column makes getColumnIndexOrThrow throw.
            config.setAppConfig(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("app_config")), FeatureConfig.class));
            config.setAdsConfig(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("ads_config")), AdMobConfig.class));
            config.setAdsConfigNew(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("ads_config_new")), NativeAdConfig.class));
            config.setPaymentConfig(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("payment_config")), PaymentConfig.class));
            config.setApkVersionInfo(GSON.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("apk_version_info")), AppVersionInfo.class));
            return config;
        }
    }

    @Override
    public void insert(RemoteConfig config) {
        ContentValues values = new ContentValues();
        values.put("app_config_id", config.getConfigVersion());
        values.put("app_config", json(config.getAppConfig()));
        values.put("ads_config", json(config.getAdsConfig()));
        values.put("ads_config_new", json(config.getAdsConfigNew()));
        values.put("payment_config", json(config.getPaymentConfig()));
        values.put("apk_version_info", json(config.getApkVersionInfo()));
        // CONFLICT_REPLACE makes a second insert with the same id replace the old row, which
        // matches the REPLACE strategy declared on ConfigDao.
        database.runInTransaction(() -> {
            database.getOpenHelper().getWritableDatabase().insert("config_table", SQLiteDatabase.CONFLICT_REPLACE, values);
        });
    }

    /**
     * A null section is stored as SQL NULL rather than the text null, so getById gets it back as
     * null.
     */
    static String json(Object section) {
        return section == null ? null : GSON.toJson(section);
    }

    /**
     * No type converters are needed because every section is turned into text here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
