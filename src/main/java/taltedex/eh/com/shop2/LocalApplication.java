/*
 * Keeps a process-wide handle to the application and a splash flag. getInstance returns null until
 * onCreate has run, and initSplash starts false in each new process.
 */
package taltedex.eh.com.shop2;

import android.app.Application;

public class LocalApplication extends Application {

    private boolean initSplash;
    private static LocalApplication _instance;

    public static LocalApplication getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
    }


    public void setInitSplash(boolean initSplash) {
        this.initSplash = initSplash;
    }

    public boolean isInitSplash() {
        return initSplash;
    }
}
