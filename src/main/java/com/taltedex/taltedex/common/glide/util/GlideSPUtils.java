/*
 * Keeps URL-to-ETag pairs in the "glide_url" SharedPreferences file behind a lazily created
 * singleton. init must run before getETag, saveUrlETag or clearOldData, because sp and editor stay
 * null until then.
 */
package com.taltedex.taltedex.common.glide.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class GlideSPUtils {
    private static GlideSPUtils instance;
    private SharedPreferences.Editor editor;
    private static final String GLIDE_URL_SHARED_PREFERENCE = "glide_url";
    private SharedPreferences sp = null;

    public static GlideSPUtils getInstance() {
        if (instance == null) {
            synchronized (GlideSPUtils.class) {
                if (instance == null) {
                    instance = new GlideSPUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" for an empty URL or a URL with no stored tag.
     */
    public String getETag(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        return sp.getString(url, "");
    }

    public void saveUrlETag(String url, String etag) {
        editor.putString(url, etag).apply();
    }

    public void init(Context appContext) {
        sp = appContext.getSharedPreferences(GLIDE_URL_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 清除旧之缓存信息
     */
    public boolean clearOldData() {
        // Removes every stored pair and writes synchronously, returning whether the write
        // succeeded.
        return editor.clear().commit();
    }

}
