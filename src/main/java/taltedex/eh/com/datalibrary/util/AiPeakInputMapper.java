package taltedex.eh.com.datalibrary.util;

import android.text.TextUtils;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.entity.TestStripType;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakTestStrip;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Turns a stored strip into the AI peak request's strip. Only LH strips with a test date can be
 * sent; for any other row the answer is null.
 */
class AiPeakInputMapper {

    static AiPeakTestStrip toRequest(TestStrip strip) {
        if (strip == null || !TestStripType.isYearCalendarLhType(strip.getType()) || TextUtils.isEmpty(strip.getTest_date())) {
            return null;
        }
        AiPeakTestStrip request = new AiPeakTestStrip();
        request.setStripId(strip.getStrip_id());
        request.setLogoType(strip.getLogoType());
        request.setType(strip.getType());
        request.setAutoC(strip.getAutoC());
        request.setAutoT(strip.getAutoT());
        request.setManualC(strip.getManualC());
        request.setManualT(strip.getManualT());
        request.setTestDate(strip.getTest_date());
        //秒
        request.setTestTime(DateUtil.stringDateToLong(strip.getTest_date()) / 1000);
        return request;
    }
}
