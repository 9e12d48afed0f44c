/*
 * Room DAO with one insert into continue_watching; a row that collides with an existing key
 * replaces it.
 */
package watchingdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.bradefen.store.database.continueWatching.ContinueWatchingModel;

/**
 * Rows of continue_watching, one per title.
 */
@Dao
public interface ContinueWatchingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContinueWatchingModel model);
}
