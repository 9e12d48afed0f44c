/*
 * Implements the DAO insert by hand: the model's eight fields are copied into ContentValues under
 * the continue_watching column names, then written through Room's open helper inside a
 * transaction.
 */
package watchingdao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.bradefen.store.database.continueWatching.ContinueWatchingModel;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written ContinueWatchingDao for continue_watching.
 */
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    private final RoomDatabase database;

    public ContinueWatchingDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(ContinueWatchingModel model) {
        ContentValues values = new ContentValues();
        values.put("content_id", model.contentId);
        values.put("name", model.name);
        values.put("image_url", model.imageUrl);
        values.put("progress", model.progress);
        values.put("position", model.position);
        values.put("stream_url", model.streamUrl);
        values.put("type", model.type);
        values.put("v_type", model.vType);
        // CONFLICT_REPLACE matches the interface's REPLACE strategy, so saving the same title
        // again overwrites its row instead of failing.
        database.runInTransaction(() -> {
            database.getOpenHelper().getWritableDatabase().insert("continue_watching", SQLiteDatabase.CONFLICT_REPLACE, values);
        });
    }

    /**
     * Returns an empty list; insert puts the model's field values straight into ContentValues.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
