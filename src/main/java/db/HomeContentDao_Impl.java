/*
 * Implements HomeContentDao by hand. insert turns HomeContent into a Gson tree and writes each
 * section's JSON into its own column; getHomeContent rebuilds a JSON object from those columns and
 * lets Gson map it back. SECTIONS ties the two directions together, since each entry is both a
 * column name and a JSON key.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import homecontent.HomeContent;

/**
 * Hand-written HomeContentDao: each section of HomeContent is stored as JSON text in the column of
 * its JSON name; the row is home_content_id 1.
 */
public final class HomeContentDao_Impl implements HomeContentDao {
    private static final Gson GSON = new Gson();
    private static final String[] SECTIONS = {"slider", "all_country", "all_genre", "featured_tv_channel",
            "latest_movies", "latest_tvseries", "latest_episodes", "features_genre_and_movie", "popular_stars"};
    private final RoomDatabase database;

    public HomeContentDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public LiveData<HomeContent> getHomeContent() {
        // Room's invalidation tracker runs the query again whenever home_content_table changes, so
        // observers get the new content after each insert; false means the query is not run in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"home_content_table"}, false, () -> {
            try (Cursor cursor = database.query("SELECT * FROM home_content_table LIMIT 1", null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                JsonObject content = new JsonObject();
                for (String section : SECTIONS) {
                    String json = cursor.getString(cursor.getColumnIndexOrThrow(section));
                    // A NULL column is skipped, which leaves that HomeContent list null.
                    if (json != null) {
                        content.add(section, JsonParser.parseString(json));
                    }
                }
                return GSON.fromJson(content, HomeContent.class);
            }
        });
    }

    @Override
    public void insert(HomeContent homeContent) {
        JsonObject content = GSON.toJsonTree(homeContent).getAsJsonObject();
        ContentValues values = new ContentValues();
        // The fixed key together with CONFLICT_REPLACE keeps a single row: each insert replaces
        // the earlier content.
        values.put("home_content_id", 1);
        for (String section : SECTIONS) {
            // Gson leaves null fields out of the tree by default, so a null list has no entry here
            // and is stored as SQL NULL.
            JsonElement json = content.get(section);
            values.put(section, json == null ? null : json.toString());
        }
        database.runInTransaction(() -> {
            database.getOpenHelper().getWritableDatabase().insert("home_content_table", SQLiteDatabase.CONFLICT_REPLACE, values);
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
