/*
 * Wraps a string in an object whose only field is sw and serializes it with Gson, giving JSON of
 * the form {"sw":value}. A null or empty input returns null instead of JSON.
 */
package taltedex.eh.com.utillibrary.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class TrackSwJson {
    public  String sw;
    public TrackSwJson(String sw){
        this.sw = sw;
    }
    public static String toJson(String sw){
        if(TextUtils.isEmpty(sw))
        {
            return null;
        }
        TrackSwJson trackSwJson = new TrackSwJson(sw);
        Gson gson = new Gson();
        return gson.toJson(trackSwJson);
    }
}
