/*
 * Opens in-app web pages and prepares the data they need: CDN path expansion, query parameter
 * lookup, and cookie values built from MemData, SysUtil and locale state. Each gotoXxx entry point
 * fills a WebViewBean and passes it to startWebViewAct. For membership URLs carrying a matching
 * entranceType, startWebViewAct first fetches entrance data and only opens the page in the success
 * callback; otherwise it calls startWeb directly. startWeb adjusts the URL, picks an ARouter route
 * from the bean flags and URL markers, and navigates with the values as extras. The class stores
 * no state of its own.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.language.LanguagesObserver;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.user.EntranceDataBean;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class WebViewUtil {

    /**
     * Prefers the in-memory SysUtil.InstallId and falls back to AppSp. Any exception yields null,
     * and syncCookie then omits the appInstallId cookie.
     */
    private static String currentAppInstallId() {
        try {
            if (!TextUtils.isEmpty(SysUtil.InstallId)) {
                return SysUtil.InstallId;
            }
            return AppSp.getInstance().getInstallId();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Mutable launch options; startWebViewAct and startWeb may set isMB and isFullScreen on the
     * passed instance. toString leaves out isMB, cleanTask and noSystemBack.
     */
    public static class WebViewBean {
        public Context context;
        public String url;
        /**
         * Defaults to "" rather than null, so WEB_TITLE is an empty string unless a title is set.
         */
        public String title = "";
        public String trackParameters;
        /**
         * Sent as NEED_SHOW_LOADING; true unless a caller clears it.
         */
        public boolean isLoading = true;
        public NavigationCallback callback;
        public boolean isMB = false;
        public boolean isLocal = false;
        public boolean isFullScreen = false;
        public String cycleReportComplete;
        public boolean cleanTask;

        //标记跳转之后当前页面是否需要系统返回
        public boolean noSystemBack;

        public WebViewBean(String url) {
            this.url = url;
        }

        public WebViewBean() {
        }

        public WebViewBean(String url, boolean isFullScreen) {
            this.url = url;
            this.isFullScreen = isFullScreen;
        }

        public WebViewBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public String toString() {
            return "WebViewBean{" +
                    "context=" + context +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", trackParameters='" + trackParameters + '\'' +
                    ", isLoading=" + isLoading +
                    ", callback=" + callback +
                    ", isLocal=" + isLocal +
                    ", isFullScreen=" + isFullScreen +
                    ", cycleReportComplete='" + cycleReportComplete + '\'' +
                    '}';
        }
    }

    /**
     * Values come straight from their sources and may be null; themeMode is fixed at "0". Unlike
     * syncCookie, this map carries authToken and timezone but no country, city or language
     * entries.
     */
    public static Map<String, String> getCookies() {
        HashMap<String, String> map = new HashMap<>();
        map.put("timezone", TimeZone.getDefault().getID());
        map.put("authToken", MemData.getAuthToken());
        map.put("version", SysUtil.getApiVersion());
        map.put("webVersion", SysUtil.getWebVersion());
        map.put("appRestateInfo", MemData.getRestateInfoUserId());
        map.put("themeMode", "0");
        map.put("appVersion", SysUtil.getVersion(App.getInstance()));
        return map;
    }

    /**
     * Null, empty or "http"-prefixed input (which includes "https") is returned unchanged. Both
     * "/a.html" and "a.html" become base + "/app/a.html", so exactly one slash follows "app".
     */
    public static String getNewCDNWebUrl(Context context, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        } else if (path.startsWith("/")) {
            path = context.getResources().getString(R.string.js_cdn_base_url) + "/app" + path;
        } else {
            path = context.getResources().getString(R.string.js_cdn_base_url) + "/app/" + path;
        }
        return path;
    }

    /**
     * Example: parCur "entranceType" with url "p?entranceType=A&b=1" gives "A". Only the text
     * between the first and second '?' is searched, and the first match wins. Pairs without
     * exactly one '=' are skipped, for example "a=b=c" or "a". Values are not URL-decoded.
     */
    public static String getPar(String parCur, String url) {
        if (TextUtils.isEmpty(parCur) || TextUtils.isEmpty(url)) {
            return null;
        }

        String[] parts = url.split("\\?");
        if (parts.length < 2) {
            return null;
        }

        String[] pairs = parts[1].split("&");
        for (String pair : pairs) {
            String[] param = pair.split("=");
            if (param.length == 2 && parCur.equals(param[0])) {
                return param[1];
            }
        }
        return null;

    }

    /**
     * Local pages default to full screen.
     */
    public static void goLocalWebView(Context context, String url) {
        goLocalWebView(context, url, true);
    }

    public static void goNewCDNWebView(Context context, String path) {
        path = getNewCDNWebUrl(context, path);
        gotoFullScreenWebView(context, path);
    }

    public static void gotoFullScreenWebView(Context context, String url) {
        gotoFullScreenWebView(context, url, true);
    }

    /**
     * Passes a null context, so navigation runs without a caller context.
     */
    public static void gotoFullScreenWebViewWithCompleteEvent(String url, String cycleReportEvent, boolean isLoading) {
        gotoFullScreenWebViewWithCompleteEvent(null, url, cycleReportEvent, isLoading);
    }

    /**
     * Both ids are string resources resolved through the given context.
     */
    public static void gotoWebView(int urlId, int titleId, Context context) {
        String webUrl = context.getString(urlId);
        String title = context.getString(titleId);
        gotoWebView(webUrl, title);
    }

    /**
     * Any empty URL, including one that becomes empty after local resolution, ends the call
     * silently with no navigation.
     */
    private static void startWeb(WebViewBean webViewBean, EntranceDataBean entranceDataBean) {
        if (webViewBean == null) {
            return;
        }
        String url = webViewBean.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webViewBean.isLocal) {
            // A local URL is replaced by the usable H5 path, which may be empty and is checked
            // next.
            url = ResourceRequestUtil.getInstance().getUsableH5Path(url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TrackCommonUtils.INSTANCE.isPregnancy() && url.contains("membership")) {  //pregnancy模式打开M页面，添加参数mode=pregnancy
            url = UrlUtil.addParamToUrl(url, "mode=pregnancy");
        }
        // A URL marker can force full screen even when the caller did not request it; this changes
        // the bean itself.
        if (url.contains("isFullScreen=true")) {
            webViewBean.isFullScreen = true;
        }
        // Logs the bean's original URL, not the adjusted one that is sent.
        AppLog.d("startWebViewAct url: " + webViewBean.url + "  , bean: " + webViewBean);
        // Precedence is isMB, then isFullScreen, then the default route; "isTransparent=true"
        // anywhere in the URL overrides all three. Example: isMB true plus isTransparent=true
        // gives the transparent route.
        String path = webViewBean.isMB ? "/biz/MembershipWebViewActivity" :
                webViewBean.isFullScreen ? "/biz/FullScreenWebViewActivity" : "/biz/WebViewActivity";
        if (url.contains("isTransparent=true")) {
            path = "/biz/TransparentWebViewActivity";
        }
        // WEB_URL carries the adjusted URL (local path, pregnancy mode), not webViewBean.url.
        Postcard postcard = ARouter.getInstance().build(path)
                .withString("WEB_URL", url)
                .withBoolean("NEED_SHOW_LOADING", webViewBean.isLoading)
                .withString("WEB_TITLE", webViewBean.title)
                .withString("TRACK_PARAMETERS", webViewBean.trackParameters)
                .withString("INTENT_EXTRA_CYCLE_REPORT_COMPLETE_EVENT",
                        webViewBean.cycleReportComplete);

        if (entranceDataBean != null) {
            postcard.withSerializable("entranceBean", entranceDataBean);
        }
        // Starts the page in a new task and clears the existing one, so previous screens are
        // removed.
        if (webViewBean.cleanTask) {
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (webViewBean.noSystemBack) {
            postcard.withBoolean("INTENT_EXTRA_WEBVIEW_NO_BACK", true);
        }
        // Context and callback come from the bean and may be null.
        postcard.navigation(webViewBean.context, webViewBean.callback);
    }

    /**
     * Forwards to startWeb; the entrance-data success callback uses it to open the page once the
     * response arrives.
     */
    static void startWebWithEntrance(WebViewBean webViewBean, EntranceDataBean entranceDataBean) {
        startWeb(webViewBean, entranceDataBean);
    }

    /**
     * An Intent for WebViewActivity with the bean's url, title and loading flag.
     */
    public static Intent createWebViewActIntent(WebViewBean webViewBean) {
        // Always targets WebViewActivity and ignores isFullScreen, isMB, isLocal, trackParameters
        // and cycleReportComplete.
        return new Intent(webViewBean.context, WebViewActivity.class)
                .putExtra("WEB_URL", webViewBean.url)
                .putExtra("WEB_TITLE", webViewBean.title)
                .putExtra("NEED_SHOW_LOADING", webViewBean.isLoading);
    }

    public static void startWebViewAct(WebViewBean webViewBean) {
        if (webViewBean == null) {
            return;
        }
        String url = webViewBean.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both checks are plain substring matches anywhere in the URL, not parsed parameters.
        if (url.contains("entranceType") && url.contains("membership")) { //拉一次landing数据
            // Set before the entranceType check, so the membership route is used even when the
            // request below is skipped.
            webViewBean.isMB = true;
            ArrayList<String> strings = new ArrayList<>();
            strings.add("SWITCH_TO_TTC_MODE");
            strings.add("SWITCH_TO_TRACK_CYCLE_MODE");
            String par = getPar("entranceType", url);
            // getPar may return null; contains(null) is false here, so such URLs fall through to
            // an immediate startWeb.
            if (strings.contains(par)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("entranceType", par);
                map.put("notNeedDefaultType", true);
                // Runs asynchronously; the page opens only if onSuccess receives a membership or
                // simple landing page, otherwise nothing is opened.
                ServerApi.execute(ServerApi.apiService().getEntranceData(map), new EmptyObserver<EntranceDataBean>() {
                    @Override
                    public void onSuccess(EntranceDataBean entranceDataBean) {
                        super.onSuccess(entranceDataBean);
                        if (entranceDataBean != null && (entranceDataBean.isMembershipLandingPage()
                                || entranceDataBean.isSimperLandingPage())) {
                            WebViewUtil.startWebWithEntrance(webViewBean, entranceDataBean);
                        }
                    }
                });
                // Prevents the immediate launch below; opening is left entirely to the callback.
                return;
            }
        }
        startWeb(webViewBean, null);
    }


    /**
     * Cookies are added only when the list is non-null and non-empty, and the caller's list is
     * extended in place. Reusing the same list in a second call therefore sets the appended
     * entries again. The version flag adds the Autho and install id cookies.
     */
    public static void syncCookie(String url, List<String> arrayList, boolean version) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (null != arrayList && arrayList.size() > 0) {
            // Each appended cookie uses path=/, so it applies to every path of the url's host.
            arrayList.add("version=" + SysUtil.getApiVersion() + ";path=/");
            arrayList.add("webVersion=" + SysUtil.getWebVersion() + ";path=/");
            arrayList.add("appRestateInfo=" + MemData.getRestateInfoUserId() + ";path=/");
            arrayList.add("country=" + MemData.getRequestCountry() + ";path=/");
            arrayList.add("city=" + MemData.getLocalCity() + ";path=/");
            arrayList.add("language=" + LocaleUtil.getLanguageOutType() + ";path=/");
            arrayList.add("SystemCountry=" + LocaleUtil.getSystemCountry() + ";path=/");
            arrayList.add("SystemLanguage=" + Locale.getDefault().getLanguage() + ";path=/");
            arrayList.add("systemLanguageCode=" +
                    LanguagesObserver.getSystemLanguage() + ";path=/");
            arrayList.add("appVersion=" + SysUtil.getVersion(App.getInstance()) + ";path=/");
            if (version) {
                arrayList.add("Autho=" + MemData.getAuth() + ";path=/");
                // Skipped when the install id is null or empty, including when reading it threw.
                String appInstallId = currentAppInstallId();
                if (!TextUtils.isEmpty(appInstallId)) {
                    arrayList.add("appInstallId=" + appInstallId + ";path=/");
                }
            }
            arrayList.add("themeMode=0;path=/");

            for (String cooike : arrayList) {
                cookieManager.setCookie(url, cooike);
            }
        }
        // Runs even when no cookie was set, so earlier pending changes are also persisted.
        cookieManager.flush();
    }

    public static void goLocalWebView(Context context, String url, boolean isFullScreen) {
        WebViewBean webViewBean = new WebViewBean(url, isFullScreen);
        webViewBean.isLocal = true;
        webViewBean.context = context;
        startWebViewAct(webViewBean);
    }

    /**
     * Uses a null context.
     */
    public static void gotoFullScreenWebView(String url, boolean isLoading) {
        gotoFullScreenWebView(null, url, isLoading);
    }


    public static void gotoFullScreenWebViewWithCompleteEvent(Context context, String url, String cycleReportComplete, boolean isLoading) {
        WebViewBean viewBean = new WebViewBean(url, true);
        viewBean.isLoading = isLoading;
        viewBean.context = context;
        viewBean.cycleReportComplete = cycleReportComplete;
        startWebViewAct(viewBean);
    }

    public static void gotoWebView(String url) {
        gotoWebView(url, "");
    }

    public static void gotoFullScreenWebView(Context context, String url, boolean isLoading) {
        WebViewBean viewBean = new WebViewBean(url, true);
        viewBean.isLoading = isLoading;
        viewBean.context = context;
        startWebViewAct(viewBean);
    }

    /**
     * The titleId argument is the title text itself, not a resource id.
     */
    public static void gotoWebView(String url, String titleId) {
        gotoWebView(url, titleId, true);
    }

    /**
     * No context is set on the bean, so navigation receives null.
     */
    public static void gotoWebView(String url, String titleId, boolean isLoading) {
        WebViewBean viewBean = new WebViewBean(url, titleId);
        viewBean.isLoading = isLoading;
        startWebViewAct(viewBean);
    }
}
