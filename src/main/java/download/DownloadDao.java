package download;

import androidx.room.Dao;

/**
 * DAO of download_table (rows: com.bradefen.store.models.DownloadInfo); nothing queries it yet.
 */
@Dao
public interface DownloadDao {
}
