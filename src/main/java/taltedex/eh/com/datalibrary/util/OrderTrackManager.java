/*
 * Keeps tracking parameters in a private SharedPreferences file, storing each value next to a
 * "<key>_time" timestamp, and reports only values written within the last 24 hours. Writes go
 * through track(Tracks), trackPar or trackParMap, which stage entries in one editor through
 * putValue and then call apply. Reads go through getValue, which hides a value once its timestamp
 * is a day old. getTracksMap collects eight fixed keys, then every other stored key, then a "Mode"
 * entry from the registered TrackCommonCall; getTracksJson and getTracksBase64 serialise that
 * list. The preferences handle is opened lazily, so every path that touches trackSp calls
 * ensuredSp first.
 */
package taltedex.eh.com.datalibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

/**
 * 订单跟踪管理类
 */
public class OrderTrackManager {

    /**
     * Name of the SharedPreferences file that holds every tracked value and its timestamp.
     */
    private static final String TRACK_FILE_NAME = "order_track";
    /**
     * Null until ensuredSp runs, and reused after that.
     */
    private SharedPreferences trackSp;

    /**
     * Each value key has a companion key made by appending "_time". trackParMap, track and
     * getTracksMap build the same suffix for arbitrary keys, so the naming must stay the same
     * everywhere.
     */
    private static final String FM_VALUE = "fm";
    private static final String FM_TIME = FM_VALUE + "_time";
    private static final String INSIDE_SOURCE_VALUE = "insidesource";
    private static final String INSIDE_SOURCE_TIME = INSIDE_SOURCE_VALUE + "_time";
    //引入模块
    private static final String MODULE_VALUE = "module";
    private static final String MODULE_TIME = MODULE_VALUE + "_time";
    //引入视频
    private static final String VIDEO_VALUE = "video";
    private static final String VIDEO_TIME = VIDEO_VALUE + "_time";
    //引入博客
    private static final String BLOG_VALUE = "blog";
    private static final String BLOG_TIME = BLOG_VALUE + "_time";
    //引入推送
    private static final String PUSH_VALUE = "push";
    private static final String PUSH_TIME = PUSH_VALUE + "_time";
    //引入弹窗
    private static final String POPUP_VALUE = "popup";
    private static final String POPUP_TIME = POPUP_VALUE + "_time";
    //引入聊天机器人
    private static final String CHATBOT_VALUE = "chatbot";
    private static final String CHATBOT_TIME = CHATBOT_VALUE + "_time";

    /**
     * Used by getTracksJson and getTracksBase64; Tracks creates its own Gson instances.
     */
    private Gson gson;

    private static final OrderTrackManager instance;

    static {
        // Created eagerly when the class loads; with the private constructor, getInstance always
        // returns this one object.
        instance = new OrderTrackManager();
    }

    /**
     * Held in memory only: it is never written to trackSp, and no other method here reads it.
     */
    private String paramMapStr = "";

    private OrderTrackManager() {
        gson = new Gson();
    }

    public String getParamMapStr() {
        return paramMapStr;
    }

    public void setParamMapStr(String paramMapStr) {
        this.paramMapStr = paramMapStr;
    }

    // 保存的值只在一天内有效
    private boolean checkTime(long time) {
        // The window is 24*60*60*1000 = 86,400,000 ms. A value saved 23 hours ago passes and one
        // saved 25 hours ago fails. A missing time key reads as 0, so now minus 0 is far above a
        // day and the value is treated as expired.
        return System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L;
    }

    private void ensuredSp() {
        if (trackSp == null) {
            trackSp = AppUtils.getApp().getSharedPreferences(TRACK_FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns {value, timestamp}, or null when the key is absent or expired. An expired value
     * stays in storage and is only hidden from callers. The timestamp is read only when a value
     * exists.
     */
    private Object[] getValue(String keyValue, String keyTime) {
        ensuredSp();
        String value = trackSp.getString(keyValue, null);
        long localRefreshTime = 0;
        if (value != null) {
            localRefreshTime = trackSp.getLong(keyTime, 0);
            if (!checkTime(localRefreshTime)) {
                value = null;
            }
        }
        if (value == null) {
            return null;
        }
        return new Object[]{value, localRefreshTime};
    }

    /**
     * getValue returns either null or a two-element array, so this gives the stored string, or
     * null when it is missing or expired.
     */
    private String getOrderValue(String keyValue, String keyTime) {
        Object[] valueArray = getValue(keyValue, keyTime);
        if (valueArray != null && valueArray.length > 0) {
            return valueArray[0].toString();
        }
        return null;
    }

    public String getFMValue() {
        return getOrderValue(FM_VALUE, FM_TIME);
    }

    public String getInsideSource() {
        return getOrderValue(INSIDE_SOURCE_VALUE, INSIDE_SOURCE_TIME);
    }

    public String getPushId() {
        return getOrderValue(PUSH_VALUE, PUSH_TIME);
    }

    public String getPoupId() {
        return getOrderValue(POPUP_VALUE, POPUP_TIME);
    }

    /**
     * Not stored in preferences; it is asked from the callback on every call, and is "" while no
     * callback is registered.
     */
    public String getModeStatus() {
        return commonCall != null ? commonCall.getModeStatus() : "";
    }

    public String getBlogId() {
        return getOrderValue(BLOG_VALUE, BLOG_TIME);
    }

    public String getVideoId() {
        return getOrderValue(VIDEO_VALUE, VIDEO_TIME);
    }

    public String getChatbot() {
        return getOrderValue(CHATBOT_VALUE, CHATBOT_TIME);
    }

    /**
     * A null value writes neither key, so an older value and its time are left untouched. A
     * non-null value refreshes the timestamp, which restarts its 24-hour window.
     */
    private void putValue(SharedPreferences.Editor edit, String value, String keyValue, String keyTime) {
        if (value != null) {
            long time = System.currentTimeMillis();
            edit.putString(keyValue, value);
            edit.putLong(keyTime, time);
        }
    }

    /**
     * Wraps a single pair so it follows the same skip rules as trackParMap.
     */
    public void trackPar(String key, String value) {
        Map<String, String> map = Collections.singletonMap(key, value);
        trackParMap(map);
    }


    /**
     * Entries whose value is null or "" are skipped, so passing "" cannot clear a stored value.
     * All written pairs go out in one apply.
     */
    public void trackParMap(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        ensuredSp();
        SharedPreferences.Editor edit = trackSp.edit();
        Set<String> set = map.keySet();
        for (String key : set) {
            if (!TextUtils.isEmpty(map.get(key))) {
                // A key equal to a fixed one, such as "fm", overwrites the same slot that the
                // matching getter reads.
                putValue(edit, map.get(key), key, key + "_time");
            }
        }
        edit.apply();
    }


    /**
     * The fixed fields are checked only for null in putValue, so "" is stored for them, while
     * paramMap entries with empty values are skipped. tracks must not be null.
     */
    public void track(Tracks tracks) {
        ensuredSp();
        SharedPreferences.Editor edit = trackSp.edit();
        Map<String, String> map = tracks.paramMap;
        putValue(edit, tracks.fm, FM_VALUE, FM_TIME);
        putValue(edit, tracks.insidesource, INSIDE_SOURCE_VALUE, INSIDE_SOURCE_TIME);
        putValue(edit, tracks.module, MODULE_VALUE, MODULE_TIME);
        putValue(edit, tracks.video, VIDEO_VALUE, VIDEO_TIME);
        putValue(edit, tracks.blog, BLOG_VALUE, BLOG_TIME);
        putValue(edit, tracks.push, PUSH_VALUE, PUSH_TIME);
        putValue(edit, tracks.popup, POPUP_VALUE, POPUP_TIME);
        putValue(edit, tracks.chatbot, CHATBOT_VALUE, CHATBOT_TIME);
        // An exception while walking paramMap is only printed; the fixed fields already staged are
        // still applied below.
        try {
            if (map != null && map.size() > 0) {
                Set<String> set = map.keySet();
                for (String key : set) {
                    if (!TextUtils.isEmpty(map.get(key))) {
                        putValue(edit, map.get(key), key, key + "_time");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit.apply();
        AppLog.d("订单跟踪参数变化：" + tracks);
    }

    /**
     * 跟踪参数
     */
    public static class Tracks {
        /**
         * fm, insidesource, module, video, blog and push are set only through the private
         * constructor or by fromJson. chatbot and paramMap have no setter here and are filled only
         * by direct assignment or by fromJson.
         */
        public final String fm;
        public String chatbot;
        public final String insidesource;
        public final String module;
        public final String video;
        public final String blog;
        public final String push;
        public Map<String, String> paramMap;
        public String popup;

        /**
         * Each factory leaves the unused fields null, and putValue skips nulls, so values stored
         * earlier under those keys are kept.
         */
        private Tracks(String fm, String insidesource, String module, String video, String blog, String push) {
            this.fm = fm;
            this.insidesource = insidesource;
            this.module = module;
            this.video = video;
            this.blog = blog;
            this.push = push;
        }

        public static Tracks all(String fm, String insidesource, String module, String video, String blog, String push) {
            return new Tracks(fm, insidesource, module, video, blog, push);
        }

        public static Tracks blog(String blog) {
            return new Tracks(null, null, null, null, blog, null);
        }

        /**
         * Reads the format produced by toJson, including chatbot and paramMap.
         */
        public static Tracks fromJson(String s) {
            return new Gson().fromJson(s, Tracks.class);
        }

        public static Tracks fm(String fm) {
            return new Tracks(fm, null, null, null, null, null);
        }

        public static Tracks video(String video) {
            return new Tracks(null, null, null, video, null, null);
        }

        public static Tracks insidesource(String insidesource) {
            return new Tracks(null, insidesource, null, null, null, null);
        }

        public static Tracks fmModule(String fm, String module) {
            return new Tracks(fm, null, module, null, null, null);
        }

        public static Tracks fmPush(String fm, String push) {
            return new Tracks(fm, null, null, null, null, push);
        }

        /**
         * Returns this so it can be chained, e.g. Tracks.fm(a).setPopup(b).
         */
        public Tracks setPopup(String popup) {
            this.popup = popup;
            return this;
        }

        @Override
        public String toString() {
            return "Tracks{" +
                    "fm='" + fm + '\'' +
                    ", insidesource='" + insidesource + '\'' +
                    ", module='" + module + '\'' +
                    ", video='" + video + '\'' +
                    ", blog='" + blog + '\'' +
                    ", push='" + push + '\'' +
                    ", popup='" + popup + '\'' +
                    ", chatbot='" + chatbot + '\'' +
                    ", paramMap='" + paramMap + '\'' +
                    '}';
        }

        /**
         * json 字符串
         */
        public String toJson() {
            // By default Gson leaves null fields out of the output.
            return new Gson().toJson(this);
        }
    }

    /**
     * Builds {paramName, value = valueArray[0], localRefreshTime = valueArray[1]}. A null
     * valueArray gives null.
     */
    private Map<String, Object> buildParam(String paramName, Object[] valueArray) {
        if (valueArray == null) {
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("paramName", paramName);
        if (valueArray.length > 0) {
            param.put("value", valueArray[0]);
        }
        if (valueArray.length > 1) {
            param.put("localRefreshTime", valueArray[1]);
        }
        return param;
    }

    /**
     * 获取所有数据
     */
    private Map<String, ?> getAllData() {
        // The result includes the "_time" keys as well as the values.
        ensuredSp();
        return trackSp.getAll();
    }


    /**
     * List order is: the eight fixed keys in the order below, then any other keys in getAll's
     * iteration order, then "Mode" last. Each map has the form {paramName, value,
     * localRefreshTime}.
     */
    public ArrayList<Map<String, Object>> getTracksMap() {
        ensuredSp();
        Object[] fm = getValue(FM_VALUE, FM_TIME);
        Object[] insidesource = getValue(INSIDE_SOURCE_VALUE, INSIDE_SOURCE_TIME);
        Object[] module = getValue(MODULE_VALUE, MODULE_TIME);
        Object[] video = getValue(VIDEO_VALUE, VIDEO_TIME);
        Object[] blog = getValue(BLOG_VALUE, BLOG_TIME);
        Object[] push = getValue(PUSH_VALUE, PUSH_TIME);
        Object[] popupId = getValue(POPUP_VALUE, POPUP_TIME);
        Object[] chatbotId = getValue(CHATBOT_VALUE, CHATBOT_TIME);
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        if (fm != null) {//fm
            list.add(buildParam(FM_VALUE, fm));//fm
        }
        if (insidesource != null) {
            list.add(buildParam(INSIDE_SOURCE_VALUE, insidesource));
        }
        if (module != null) {
            list.add(buildParam(MODULE_VALUE, module));
        }
        if (video != null) {
            list.add(buildParam(VIDEO_VALUE, video));
        }
        if (blog != null) {
            list.add(buildParam(BLOG_VALUE, blog));
        }
        if (push != null) {
            list.add(buildParam(PUSH_VALUE, push));
        }
        if (popupId != null) {
            list.add(buildParam(POPUP_VALUE, popupId));
        }
        if (chatbotId != null) {
            list.add(buildParam(CHATBOT_VALUE, chatbotId));
        }

        //获取保存的所有数据
        Map<String, ?> allData = getAllData();
        if (allData != null && !allData.isEmpty()) {
            for (String key : allData.keySet()) {
                // Fixed keys were already added above. A key whose name merely contains "_time" is
                // also dropped, even if it holds a value.
                if (key.equals(FM_VALUE) || key.equals(FM_TIME) ||
                        key.equals(INSIDE_SOURCE_VALUE) || key.equals(INSIDE_SOURCE_TIME) ||
                        key.equals(MODULE_VALUE) || key.equals(MODULE_TIME) ||
                        key.equals(VIDEO_VALUE) || key.equals(VIDEO_TIME) ||
                        key.equals(BLOG_VALUE) || key.equals(BLOG_TIME) ||
                        key.equals(PUSH_VALUE) || key.equals(PUSH_TIME) ||
                        key.equals(POPUP_VALUE) || key.equals(POPUP_TIME) ||
                        key.equals(CHATBOT_VALUE) || key.equals(CHATBOT_TIME) ||
                        key.contains("_time")
                ) {
                    //过滤已添加的数据
                    continue;
                }
                // Custom keys follow the same 24-hour rule. A key stored without a "_time" partner
                // reads as time 0 and is left out.
                Object[] valueArray = getValue(key, key + "_time");
                if (valueArray != null) {
                    list.add(buildParam(key, valueArray));
                }
            }
        }
        // The Mode entry is stamped with the current time, so it is never filtered as expired.
        if (commonCall != null)//模式
            list.add(buildParam("Mode", new Object[]{commonCall.getModeStatus(), System.currentTimeMillis()}));
        AppLog.d("订单跟踪参数获取：" + list);
        return list;
    }

    public static OrderTrackManager getInstance() {
        return instance;
    }

    /**
     * Produces a bare JSON array such as [{"paramName":"fm","value":"x","localRefreshTime":...}].
     */
    public String getTracksJson() {
        ArrayList<Map<String, Object>> tracksMap = getTracksMap();
        return gson.toJson(tracksMap);
    }

    // 压缩json字符串
    public String getTracksBase64() {
        // Wraps the list as {"tracking":[...]}, gzips the JSON bytes and Base64-encodes the result
        // on one line with NO_WRAP. On IOException it returns Base64 of an uncompressed "{}".
        ArrayList<Map<String, Object>> tracksMap = getTracksMap();
        Map<String, Object> tracMap = new HashMap<>(1);
        tracMap.put("tracking", tracksMap);
        String jsonStr = gson.toJson(tracMap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gzipOutputStream.write(jsonStr.getBytes());
            gzipOutputStream.flush();
            gzipOutputStream.close();
            // Reading the buffer after close ensures the gzip trailer has been written into it.
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString("{}".getBytes(), Base64.NO_WRAP);

    }

    /**
     * May be null: then getModeStatus returns "" and getTracksMap adds no Mode entry.
     */
    private TrackCommonCall commonCall;// 公共回调

    public void setCommonCall(TrackCommonCall commonCall) {
        this.commonCall = commonCall;
    }

    /**
     * Null or empty input is ignored; otherwise only the fm key and its time are rewritten.
     */
    public void saveFM(String s) {
        //长度大于0
        if (TextUtils.isEmpty(s)) {
            return;
        }
        OrderTrackManager instance = OrderTrackManager.getInstance();
        instance.track(OrderTrackManager.Tracks.fm(s));
    }

    public interface TrackCommonCall {
        String getModeStatus();
    }
}
