/*
 * Lazily creates one instance over the private "qb" preferences file of the application context,
 * with typed saves, untyped reads and removal. The QuickBlox user is stored as Gson JSON under its
 * own key and read back through the generic get. Writes use apply, so they show in memory at once
 * and reach disk asynchronously.
 */
package taltedex.eh.com.consultation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quickblox.users.model.QBUser;

import taltedex.eh.com.datalibrary.App;

/**
 * The chat and call settings kept between launches: flags such as conference_type or
 * is_speaker_enabled, and the signed-in QuickBlox user.
 */
public class QBSharedPrefsHelper {

    private static final String SHARED_PREFS_NAME = "qb";
    private static final String QB_USER = "qb_user";

    private static QBSharedPrefsHelper instance;

    private final SharedPreferences sharedPreferences;

    /**
     * Synchronized so concurrent first calls build a single instance; App.context must be set
     * before the first call.
     */
    public static synchronized QBSharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new QBSharedPrefsHelper();
        }
        return instance;
    }

    private QBSharedPrefsHelper() {
        sharedPreferences = App.context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void delete(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String; any other value is stored as its text.
     */
    public void save(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value falls through to the last branch and is stored as the text "null", so get
        // then returns "null", not null; a Double 1.5 is stored as "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * The stored value, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is unchecked: reading an int entry as a String fails with ClassCastException
        // where the caller assigns the result.
        return (T) sharedPreferences.getAll().get(key);
    }

    public <T> T get(String key, T defValue) {
        T value = get(key);
        return value == null ? defValue : value;
    }

    public boolean hasQbUser() {
        return sharedPreferences.contains(QB_USER);
    }

    public void saveQbUser(QBUser qbUser) {
        save(QB_USER, new Gson().toJson(qbUser));
    }

    public QBUser getQbUser() {
        // Works only because saveQbUser stored a String.
        String json = get(QB_USER);
        return json == null ? null : new Gson().fromJson(json, QBUser.class);
    }

    public void clearAllData() {
        // Removes the saved user along with every flag.
        sharedPreferences.edit().clear().apply();
    }
}
