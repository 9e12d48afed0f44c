/*
 * Hand-written DAO for download_table that has no queries. The constructor ignores the database,
 * and no type converters are needed.
 */
package download;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written DownloadDao for download_table.
 */
public final class DownloadDao_Impl implements DownloadDao {
    public DownloadDao_Impl(RoomDatabase database) {
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
