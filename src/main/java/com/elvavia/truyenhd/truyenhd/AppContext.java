package com.elvavia.truyenhd.truyenhd;

import android.app.Application;
import android.content.Context;

public class AppContext extends Application {
    public static Application application;
    public static Context getAppContext(){
        return application.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
