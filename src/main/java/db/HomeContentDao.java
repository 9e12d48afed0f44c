/*
 * Room DAO for cached home content: getHomeContent gives observable LiveData of the first row, and
 * insert overwrites the row with the same key.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import homecontent.HomeContent;

/**
 * The cached home-screen sections: one row of home_content_table.
 */
@Dao
public interface HomeContentDao {
    @Query("SELECT * FROM home_content_table LIMIT 1")
    LiveData<HomeContent> getHomeContent();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HomeContent homeContent);
}
