/*
 * Sends ovulation-module navigation requests to app screens. The home screen opens by its ARouter
 * path, and two help pages open in web views whose URLs come from UrlUtil.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.route.OvulationRouter;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import taltedex.eh.com.datalibrary.util.UrlUtil;

@Route(path = "/ovulation/router")
public class OvulationRouterImpl extends OvulationRouter {

    @Override
    public void navigate2OvulationHome(Context context) {
        ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(context);
    }

    @Override
    public void navigate2adjustPhotoQA(Context context) {
        // Opens the photo-tips page with a localized title taken from the common resources.
        WebViewUtil.gotoWebView(UrlUtil.getUrl(UrlUtil.getWebViewUrl("easyhome/photo_tips_national.html")),
                context.getString(R.string.common_record_test_tips));
    }

    @Override
    public void navigate2automaticQA(Context context) {
        // Passes the URL and an empty title as the WEB_URL and WEB_TITLE extras to the routed
        // web-view activity.
        ARouter.getInstance().build("/biz/WebViewActivity")
                .withString("WEB_URL", UrlUtil.getAppWebViewUrl("lh-test"))
                .withString("WEB_TITLE", "").navigation(context);
    }
}
