/*
 * Maps integer status codes from a photo-detection step to prompt strings shown to the user. The
 * constructor fills the map once from the string resources of the Context it receives, and
 * getMessage looks a code up afterwards. Several codes share one prompt, and one code maps to a
 * fixed literal instead of a resource.
 */
package taltedex.eh.com.ovulation.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.ovulation.R;

//根据检测到的状态码 获取提示语
public class DistinguishCodeUtils {

    /**
     * Public and mutable, so callers can add or replace entries after construction. Different
     * codes can map to the same text: 8 and 12 both give the under-exposure prompt, 9 and 10 both
     * give the partly-exposed prompt, and 2 and 202 both give the too-far prompt.
     */
    public Map<Integer, String> codes = new HashMap<>();
    private Context context;

    public DistinguishCodeUtils(Context context) {
        this.context = context;

        // A null Context leaves the map empty, and getMessage then returns "" for every code.
        if (context != null) {
            codes.put(-1001, context.getString(R.string.take_photo_sc_err_get_val));

            codes.put(-1, context.getString(R.string.guarantee_failed_to_scan));

            codes.put(0, context.getString(R.string.common_success));
            codes.put(1, context.getString(R.string.take_photo_sc_err_no_papers));
            codes.put(2, context.getString(R.string.take_photo_sc_err_far));
            codes.put(3, context.getString(R.string.guarantee_gfds88rg));
            codes.put(4, context.getString(R.string.take_photo_sc_err_close));
            codes.put(5, context.getString(R.string.take_photo_sc_err_completed));
            codes.put(6, context.getString(R.string.take_photo_sc_err_not_err));
            codes.put(7, context.getString(R.string.take_photo_sc_err_papers_much));
            codes.put(8, context.getString(R.string.take_photo_sc_err_under_exposure));
            codes.put(9, context.getString(R.string.take_photo_sc_err_partyl_exposed));

            codes.put(10, context.getString(R.string.take_photo_sc_err_partyl_exposed));

            codes.put(11, context.getString(R.string.take_photo_sc_err_blurred));
            codes.put(12, context.getString(R.string.take_photo_sc_err_under_exposure));//曝光严重

            codes.put(17, context.getString(R.string.take_photo_sc_err_outof_date));//试纸过期

            // Unlike the other entries, this is a fixed word rather than a resource lookup, so it
            // does not change with the device language.
            codes.put(201, "cancel");


            codes.put(202, context.getString(R.string.take_photo_sc_err_far));//距离不够
            codes.put(-2, context.getString(R.string.take_photo_sc_err_sdk_err));
            codes.put(-3, context.getString(R.string.common_connect_network_error));
            codes.put(50, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(500, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(501, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(502, context.getString(R.string.common_connect_network_error));
            codes.put(503, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(301, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(302, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(303, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(304, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(510, context.getString(R.string.guarantee_failed_to_scan));
            codes.put(511, context.getString(R.string.guarantee_no_test_detected));

            codes.put(203, context.getString(R.string.guarantee_kthmfg8));
            codes.put(101, context.getString(R.string.guarantee_kergfg58));
        }
    }

    /**
     * The result depends on the Context and the code. A known code returns its mapped text. An
     * unknown code, for example 42, returns "error code：42" (the colon is full-width). When the
     * Context was null, the result is "" whatever the code, even though the map would be empty
     * anyway.
     */
    public String getMessage(int code) {
        if (context != null) {
            return codes.containsKey(code) ? codes.get(code) : "error code：" + code;
        }
        return "";
    }
}
