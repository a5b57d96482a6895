/*
 * Holds a process-wide logging configuration and decides when a log trigger is due, keeping its
 * state in the log_pref SharedPreferences file. setLogConfig applies the server's debug level to
 * AppLog and stores the trigger frequency in days. allowLogTrigger compares that frequency with
 * the time saved by logTriggered. logTriggered must be called after acting on a true result,
 * otherwise the check keeps passing.
 */
package taltedex.eh.com.datalibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import taltedex.eh.com.datalibrary.http.respModel.LogConfig;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.FileManager1;

public class XLog {
    public static final int LOG_SOUCE_TALTEDEX = 1;
    private LogConfig logConfig;
    private Context mContext;
    private final String LOG_PREF = "log_pref";
    private final String LOG_FREQUENCYDAY = "frequency_day";
    private final String LOG_HAS_TRIGGER_DATE = "log_trigger_DATE";

    private static volatile XLog instance;

    /**
     * Double-checked locking on the volatile field creates a single instance even when the first
     * calls happen concurrently.
     */
    public static XLog getInstance() {

        if (instance == null) {
            synchronized (FileManager1.class) {
                if (instance == null) {
                    instance = new XLog();
                }
            }
        }
        return instance;
    }

    private XLog() {
        this.mContext = App.getInstance();
    }

    /**
     * Replaces the context used for preferences and initialises the log file manager; any
     * exception from that setup propagates to the caller.
     */
    public void init(Context context) throws Exception {
        this.mContext = context;
        FileManager1.getInstance().init();
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
        if (this.logConfig != null) {
            LogConfig.DataBean data = logConfig.getData();
            // A missing debug level leaves AppLog's level unchanged. The frequency is still saved
            // whenever data exists, so a 0 from the server disables triggers.
            if (data != null) {
                if (!TextUtils.isEmpty(data.getDebugLevel())) {
                    setLogLevel(data.getDebugLevel());
                }
                saveFrequencyDay(data.getFrequencyDay());
            }
        }
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void logTriggered() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LOG_HAS_TRIGGER_DATE, System.currentTimeMillis());
        editor.commit();
    }

    private void saveFrequencyDay(int frequencyDay) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        sharedPref.edit().putInt(LOG_FREQUENCYDAY, frequencyDay).commit();
    }

    public boolean allowLogTrigger() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        // Example: a frequency of 3 with a last trigger 80 hours ago gives 3 whole days, so a
        // trigger is allowed. With no stored frequency a trigger is never allowed, and with no
        // previous trigger it is allowed at once.
        int frequencyDay = sharedPref.getInt(LOG_FREQUENCYDAY, 0);
        if (frequencyDay == 0) return false;
        long lastTime = sharedPref.getLong(LOG_HAS_TRIGGER_DATE, 0);
        if (lastTime == 0) return true;
        long days = differentDaysByMillisecond(System.currentTimeMillis(), lastTime);
        return days >= frequencyDay;
    }

    public long differentDaysByMillisecond(long date, long date2) {
        // Integer division truncates, so 47 hours gives 1 day; the divisor of 86,400,000 fits in
        // an int.
        return (date - date2) / (1000 * 60 * 60 * 24);
    }


    private void setLogLevel(String debug_level) {
        // Any unrecognised name leaves the level as it was.
        switch (debug_level) {
            case "error":
                AppLog.LOG_LEVEL = Log.ERROR;
                break;
            case "verbose":
                AppLog.LOG_LEVEL = Log.VERBOSE;
                break;
            case "debug":
                AppLog.LOG_LEVEL = Log.DEBUG;
                break;
            case "info":
                AppLog.LOG_LEVEL = Log.INFO;
                break;
            case "warn":
                AppLog.LOG_LEVEL = Log.WARN;
                break;
        }
    }

}
