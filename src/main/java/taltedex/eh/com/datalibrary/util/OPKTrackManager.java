/*
 * Holds tracking values for two keys, opk and in, in a private SharedPreferences file, each saved
 * with the time it was written. A value is returned only while it is under 24 hours old, and
 * getMap gathers every unexpired value keyed by enum name. The single instance is created at class
 * load, and the preferences are opened lazily on first use through AppUtils.getApp().
 */
package taltedex.eh.com.datalibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class OPKTrackManager {

    private static final OPKTrackManager instance = new OPKTrackManager();

    private SharedPreferences trackSp;
    private static final String TRACK_FILE_NAME = "opk_track";

    private OPKTrackManager() {
    }


    private void ensuredSp() {
        if (trackSp==null){
            trackSp = AppUtils.getApp().getSharedPreferences(TRACK_FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    private boolean checkTime(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        // 24*60*60*1000 is 86,400,000 ms, which fits in an int. The comparison is strict, so a
        // value written exactly 24 hours ago counts as expired.
        return currentTimeMillis - time < 24*60*60*1000;
    }

    public static OPKTrackManager getInstance() {
        return instance;
    }

    private String getValue(OPKTrackType type) {
        ensuredSp();
        String string = trackSp.getString(type.name(), null);
        // A missing timestamp reads as 0, which fails the age check, so a value without its time
        // is treated as absent.
        long i = trackSp.getLong(timeKey(type), 0);
        return string != null && checkTime(i) ? string : null;
    }

    private String timeKey(OPKTrackType type) {
        return type.name()+"_time";
    }
    public Map<String, String> getMap() {
        OPKTrackType[] values = OPKTrackType.values();
        Map<String,String> map = new HashMap<>();
        for (OPKTrackType value : values) {
            String value1 = getValue(value);
            if (value1!=null){
                map.put(value.name(),value1);
            }
        }
        return map;
    }

    public String getOPK() {
        return getValue(OPKTrackType.opk);
    }

    public void putOPK(String value) {
        // Null or empty input is ignored, so an earlier value and its timestamp stay in place.
        if (TextUtils.isEmpty(value))  return;
        putValue(OPKTrackType.opk,value);
        AppLog.devLog("OPKTrackManager: putOPK:  "+value);
    }
    public void putIn(String value) {
        if (TextUtils.isEmpty(value))  return;
        putValue(OPKTrackType.in,value);
        AppLog.devLog("OPKTrackManager: putIn:  "+value);
    }

    public void putValue(OPKTrackType type,String value) {
        ensuredSp();
        SharedPreferences.Editor edit = trackSp.edit();
        // The value and its timestamp go into the same editor, so one apply saves both together,
        // asynchronously.
        putValue(edit,  value,type);
        edit.apply();
    }
    private void putValue(SharedPreferences.Editor edit, String value, OPKTrackType in) {
        // A null value writes nothing, and the public putValue still applies the empty editor.
        if (value!=null){
            long time = System.currentTimeMillis();
            edit.putString(in.name(), value);
            edit.putLong(timeKey(in),time);
        }
    }

    public enum OPKTrackType{
        opk,
        in
    }
}
