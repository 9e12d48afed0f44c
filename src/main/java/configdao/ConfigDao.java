/*
 * Room DAO for the remote-config row: getById reads the row with the given app_config_id, and
 * insert overwrites any row that has the same id.
 */
package configdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.config.RemoteConfig;

/**
 * The one config row (app_config_id 1) of config_table.
 */
@Dao
public interface ConfigDao {
    @Query("SELECT * FROM config_table WHERE app_config_id = :id")
    RemoteConfig getById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RemoteConfig config);
}
