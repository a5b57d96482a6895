/*
 * Builds a JSON context for the chart floating tip with the single key miscarriageDates. Its list
 * holds today's date string when HomeTopTitleUtils.lastIsMis(today) is true and is empty
 * otherwise, e.g. {"miscarriageDates":[]}.
 */
package taltedex.eh.com.chart.util;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public final class A4in1ChartFloatingTipContextProvider {

    private A4in1ChartFloatingTipContextProvider() {
    }

    private static List<String> buildMiscarriageDates() {
        List<String> miscarriageDates = new ArrayList<>();
        try {
            Date today = new Date();
            if (HomeTopTitleUtils.getInstance().lastIsMis(today)) {
                miscarriageDates.add(DateUtil.getSimpleDate());
            }
        } catch (Throwable throwable) {
            AppLog.e("A4in1ChartFloatingTipContextProvider miscarriage failed: " + throwable.getMessage());
        }
        return miscarriageDates;
    }

    public static String getContextJson() {
        // LinkedHashMap keeps keys in insertion order in the output.
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("miscarriageDates", buildMiscarriageDates());
        return new Gson().toJson(context);
    }
}
