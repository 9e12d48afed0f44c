package com.bradefen.store.database.homeContent;

import android.app.Application;

import androidx.lifecycle.LiveData;

import db.HomeContentDao;
import homecontent.HomeContent;

public class HomeContentRepository {
    private HomeContentDao homeContentDao;
    private LiveData<HomeContent> contents;

    public HomeContentRepository(Application application){
        HomeContentDatabase contentDatabase = HomeContentDatabase.getInstance(application);
        homeContentDao = contentDatabase.getHomeContentDao();
        // Queried once here; every getContents caller shares this LiveData.
        contents = homeContentDao.getHomeContent();

    }

    private void     insert(HomeContent homeContent)  {homeContentDao.insert(homeContent);}

    public LiveData<HomeContent> getContents() {return contents;}

    public void insertInBackground(HomeContent homeContent){
        // Inserts run off the main thread, one at a time in the order asked, so the newest content
        // is written last.
        HomeContentDatabase.executor.execute(()->insert(homeContent));
    }




}
