/*
 * Enables multidex before anything else runs. At creation it stores the app resources and context
 * in static fields and forces a few startup singletons to be created.
 */
package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.squareup.leakcanary.RefWatcher;

public class MivorioApplication extends AirBopApplication {

    private RefWatcher watcher;
    private static Resources appResources;
    private static Context appContext;

    public static Resources getAppResources() {
        return appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        watcher = RefWatcher.DISABLED;
        appResources = getResources();
        appContext = getApplicationContext();

        // Touch the singletons so they are created at startup
        ConfigHolder configHolder = ConfigHolder.Holder.INSTANCE;

        AdBannerLoader.initialize();

        StateHolder stateHolder = StateHolder.Holder.INSTANCE;
    }
}
