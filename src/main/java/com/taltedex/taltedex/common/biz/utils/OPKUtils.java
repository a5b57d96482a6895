/*
 * Maps a test strip to a state string ("peak", "high" or "low") and opens an in-app page for
 * buying OPK products. The strip path builds an LHItemBean and a ratio, then defers to the
 * bean-based method, which applies a fixed order of precedence.
 */
package com.taltedex.taltedex.common.biz.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.data.LHItemBean;

import java.util.HashMap;
import java.util.Map;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

public class OPKUtils {

    /****************** 获取OPK状态 ***********************/

    public static String getLHState(TestStrip testStrip) {
        if (testStrip == null)
            return null;
        LHItemBean lhItemBean = new LHItemBean().assemblyLHItemBean(testStrip);
        double ratio = OvulationUtil.getRatio(lhItemBean.getAutoT(), lhItemBean.getAutoC(), lhItemBean.getManualT(), lhItemBean.getManualC());
        return getLHState(lhItemBean, ratio);
    }

    /**
     * OPK  Test buy link （从客户端内部打开OPK商城页面，供用户购买OPK产品）
     */
    public static void testBuy(int pageType) {
        // Sends a "Product/PV" tracking event carrying the page type before routing to the web
        // view page.
        Map<String, Object> params = new HashMap<>();
        params.put("Page", pageType);
        TrackerUtils.trackEvent("Product/PV", params);
        ARouter.getInstance()
                .build("/biz/OPKWebViewAct")
                .navigation();
    }

    /**
     * Checks in order: either peak flag gives "peak", then result 1 or 2, then autoResult 1 or 2;
     * only when both results are other values does the ratio decide. Example: result 0 and
     * autoResult 2 give "high" whatever the ratio.
     */
    public static String getLHState(LHItemBean lhItemBean, double ratio) {
        if (lhItemBean == null)
            return null;
        if (lhItemBean.getLHPeak() == 1 || lhItemBean.getPeak() == 1)
            return "peak";
        else {
            if (lhItemBean.getResult() == 1)
                return "low";
            else if (lhItemBean.getResult() == 2)
                return "high";
            else {
                if (lhItemBean.getAutoResult() == 1)
                    return "low";
                else if (lhItemBean.getAutoResult() == 2)
                    return "high";
                else {
                    // The threshold is 0.3 for the TALTEDEX type and 0.8 otherwise, and a ratio
                    // equal to it counts as high. For example, 0.5 is high for TALTEDEX and low for
                    // other types.
                    if (ratio < (lhItemBean.getType() == TestType.TALTEDEX.value ? 0.3 : 0.8))
                        return "low";
                    else
                        return "high";
                }

            }
        }
    }


}
