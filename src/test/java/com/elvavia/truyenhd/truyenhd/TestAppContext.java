package com.elvavia.truyenhd.truyenhd;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * The application Robolectric makes for every test (it looks for "Test" + the manifest's class name): AppContext
 * plus a fresh WorkManager on an in-memory database, running work on the calling thread. On a device the start-up
 * provider from WorkManager's own manifest does this once; under Robolectric that provider would run again for
 * each test and fail from the second on, WorkManager's instance being static.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        super.onCreate();
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }
}
