/*
 * Reads and writes the FlutterSharedPreferences file so native code and the Flutter side can share
 * values. getKey gives every key the required "flutter." prefix. putJson and getJson pass objects
 * through one Gson instance. init must run before any accessor, because sp, editor and gson start
 * null.
 */
package taltedex.eh.com.datalibrary.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 讀寫 flutter 端的 shared preferences
 * key 需要加上 flutter. 前綴，否則沒辦法在flutter端取得
 */
public class FlutterSp {

    private static FlutterSp instance;
    private static final String SHARED_PREFERENCES_NAME = "FlutterSharedPreferences";
    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor;
    private Gson gson;

    private static final String AAE_PAY_SUCCESS_KEY = "flutter.AAE_PAY_SUCCESS_KEY";

    public static FlutterSp getInstance() {
        if (instance == null) {
            synchronized (FlutterSp.class) {
                if (instance == null) {
                    instance = new FlutterSp();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
        editor = sp.edit();
    }


    /**
     * Null or empty keys are returned unchanged, and already-prefixed keys are kept as they are,
     * so "flutter.a" is not doubled, while "a" becomes "flutter.a".
     */
    private String getKey(String key){
        if (TextUtils.isEmpty(key))
        {
            return key;
        }
        if (key.startsWith("flutter.")) {
            return key;
        }
        return "flutter." + key;
    }

    public String getString(String key) {
        return sp.getString(getKey(key), null);
    }

    public void putString(String key, String value) {
        editor.putString(getKey(key), value).apply();
    }

    public void putJson(String key, Object value) {
        String json = gson.toJson(value);
        editor.putString(getKey(key), json).apply();
    }

    /**
     * Returns null when the key is missing or holds an empty string. Text that is not valid JSON
     * for clazz makes Gson throw instead.
     */
    public <T> T getJson(String key, Class<T> clazz) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AppLog.devLog("getJson: " + json);
        return gson.fromJson(json, clazz);
    }

    /**
     * The key constant already carries the prefix, so this reads sp directly. Its default is ""
     * where getString returns null.
     */
    public String getAEEPaySuccessPV()
    {
        return sp.getString(AAE_PAY_SUCCESS_KEY,"");
    }

    public void setAEEPaySuccessPV(String eventName)
    {
        editor.putString(AAE_PAY_SUCCESS_KEY,eventName).apply();
    }
}
