/*
 * Turns in-app deep links into navigation and adds a few clipboard, browser and loading-dialog
 * helpers. A link first goes through checkLaunchUrlValid, which finds the accepted prefix it
 * starts with. tryOpenModule or getModuleName then cut off that prefix and the query, drop
 * trailing slashes and keep the last path segment as the module name. openModule records tracking
 * parameters and switches on that name to open an ARouter or Flutter route, a web view or web
 * dialog, or to post an EventBus message, passing query values along; names it does not know open
 * the /common/UpdateAppActivity route. Two static fields hold one loading dialog that showProtocol
 * shows and hides, and it stays on screen for at least 500 ms.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderType;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.message.MessageManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.enums.MembershipType;
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsgByDate;
import taltedex.eh.com.datalibrary.eventBusMsg.MatchDynamicFlowMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OnboardingModeEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.PCOSLogDialogMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.ShowLogSexMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.UploadTestEvent;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * 公用工具，解析深链并跳转到对应模块
 */

public class AppUtils {

    /**
     * Returns the constant 1, so every caller sees the same banner version on every run.
     */
    public static int getCurrentBannerVersion() {
        return 1;
    }


    /**
     * Wall-clock time in milliseconds when showLoadingDialog last displayed the dialog.
     * dismissLoadingDialog subtracts it from the current time to enforce the 500 ms minimum
     * display time.
     */
    private static long mLastLoadingDialogShowTimeMs;
    /**
     * The one loading dialog this class tracks. showLoadingDialog replaces it with a new instance
     * whenever none is showing, so it is always tied to the context of the latest show call.
     */
    private static LoadingDialog mLoadingDialog;


    /**
     * Returns the first entry of the prefix list that contentString starts with, or "" when none
     * match. The context argument is not read; the host for the last three entries comes from the
     * application instance's scheme_url resource. Matching is a case-sensitive startsWith, checked
     * in list order. For a link that begins with the second entry, that entry is returned and
     * callers cut exactly its length off the front. A null contentString throws, so callers check
     * for null first.
     */
    public static String checkLaunchUrlValid(Context context, String contentString) {
        String deeplink = "";
        ArrayList<String> matchingURLs = new ArrayList<>();
        matchingURLs.add("http://app.taltedex.com/inapp/");
        matchingURLs.add("https://app.taltedex.com/inapp/");
        matchingURLs.add("https://taltedex.com/1/");
        matchingURLs.add("taltedex://app.taltedex.com/inapp/");
        // These last three prefixes are built from a string resource on each call, so the hosts
        // they accept depend on the build's resources, not on the literal entries above.
        matchingURLs.add("http://" + App.getInstance().getString(R.string.scheme_url) + "/inapp/");
        matchingURLs.add("https://" + App.getInstance().getString(R.string.scheme_url) + "/inapp/");
        matchingURLs.add("myapp://" + App.getInstance().getString(R.string.scheme_url) + "/inapp/");

        // Stops at the first match, so when two prefixes could both match, the earlier list entry
        // decides how much of the link is treated as prefix.
        for (String url : matchingURLs) {
            if (contentString.startsWith(url)) {
                deeplink = url;
                break;
            }
        }
        return deeplink;
    }


    /**
     * @return 复制是否成功
     */
    public static boolean copyToClipboard(Context context, String textContent) {
        // Delegates with autoTip set to false, so a copy made through this overload never shows a
        // toast.
        return copyToClipboard(context, textContent, false);
    }


    /**
     * 关闭loading
     */
    static void dismissLoadingDialog() {
        // Does nothing when no dialog is showing, so calling this twice, or before any show, is
        // harmless.
        if (isLoadingDialogShowing()) {
            long currentTimeMs = System.currentTimeMillis();
            long showingTimeMs = currentTimeMs - mLastLoadingDialogShowTimeMs;
            // Worked example: a dialog shown 200 ms ago is dismissed by a task posted 300 ms later
            // (500 - 200); one shown 800 ms ago is dismissed at once.
            if (showingTimeMs < 500) {//最少显示500ms，超过则立刻取消
                // The no-argument Handler binds to the calling thread's Looper, so this path must
                // run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field again when the delayed task runs instead of capturing it
                        // now, so it dismisses whatever dialog mLoadingDialog holds at that
                        // moment.
                        getLoadingDialog().dismiss();
                    }
                }, 500 - showingTimeMs);
            } else {
                mLoadingDialog.dismiss();
            }
        }
    }


    /**
     * Package-level accessor to the shared dialog; it may return null before the first
     * showLoadingDialog call.
     */
    static LoadingDialog getLoadingDialog() {
        return mLoadingDialog;
    }


    /**
     * @return 复制是否成功
     */
    public static boolean copyToClipboard(Context context, String textContent, boolean autoTip) {
        // A null context or null text returns false without touching the clipboard. Empty text is
        // still copied.
        if (context == null || textContent == null) {
            return false;
        }
        try {
            // Any exception from the service lookup or setPrimaryClip is swallowed by the catch
            // below, and the method returns false.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; only textContent is what a later paste
            // returns.
            ClipData clip = ClipData.newPlainText("Taltedex", textContent);
            manager.setPrimaryClip(clip);
            // With autoTip the user gets a long toast whose text comes from a fixed string
            // resource. The toast is shown only after the clip has been set.
            if (autoTip) {
                Toast.makeText(context, context.getString(com.taltedex.taltedex.common.biz.R.string.member_copy_amazon_code_tip),
                        Toast.LENGTH_LONG).show();
            }
            // True means setPrimaryClip returned without throwing. It does not check that the
            // clipboard now holds the text.
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * @return 剪贴板中第一条内容的文本，取不到时返回空串
     */
    public static String getStringFromClipboard(Context context) {
        // Without a context the clipboard cannot be reached, so the result is the empty string,
        // the same as an empty clipboard.
        if (context == null) {
            return "";
        }
        try {
            // A null manager, missing clip, zero items, null item or null text each fall through
            // to "", and so does any exception. The caller cannot tell these cases apart.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                ClipData clip = manager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    // Only item 0 is read; a clip with several items yields just the first.
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null) {
                        // coerceToText also turns URI or intent items into text, so a copied link
                        // is returned as its string form.
                        CharSequence text = item.coerceToText(context);
                        if (text != null) {
                            return text.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * @return 获取Uri中的Map键值对
     */
    public static Map<String, String> getUriMap(String url) {
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> keys = uri.getQueryParameterNames();
                for (String key : keys) {
                    if (!TextUtils.isEmpty(key)) {
                        String value = uri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(value)) {
                            paramMap.put(key, value);
                        }
                    }
                }
            }
        }
        return paramMap;
    }


    /**
     * Same as the two-argument form with no navigation callback.
     */
    public static void gotoAAE(Context context) {
        gotoAAE(context, null);
    }


    /**
     * getAAEUrl returns the online path unless a downloaded copy exists. So a result that differs
     * from onLineAAEPath means a local copy: it opens through a WebViewBean that carries the
     * context and callback. Otherwise the online page opens full-screen. The callback is used only
     * in the local branch.
     */
    public static void gotoAAE(Context context, NavigationCallback callback) {
        String h5Url = getAAEUrl();
        String onLineAAEPath = onLineAAEPath();
        if (!h5Url.equals(onLineAAEPath)) {//下载后的Url
            WebViewUtil.WebViewBean webViewBean = new WebViewUtil.WebViewBean(h5Url, true);
            webViewBean.context = context;
            webViewBean.callback = callback;
            WebViewUtil.startWebViewAct(webViewBean);
        } else {//还未下载或者下载过程中进入，则使用在线的Url
            WebViewUtil.gotoFullScreenWebView(onLineAAEPath, false);
        }
    }

    /**
     * The online AAE page is a fixed CDN index page with ResourceRequestUtil.LOCAL_AAE_PATH after
     * "#/". gotoAAE compares against this exact string to tell the local and online cases apart.
     */
    private static String onLineAAEPath() {
        return "https://cdn.taltedex.com/prod/static/h5-local/index.html#/" + ResourceRequestUtil.LOCAL_AAE_PATH;
    }

    /**
     * The AAE landing page: the downloaded copy when its index file is there, else the online one.
     */
    public static String getAAEUrl() {
        // getUsableH5Path is expected to give a file path plus a "#" fragment. The part before the
        // first "#" is checked on disk. Example: "/data/x/index.html#/aae" checks
        // "/data/x/index.html" and returns the full string if that file exists. A path with no "#"
        // leaves localPath empty, so the online URL is used.
        String h5Url = ResourceRequestUtil.getInstance().getUsableH5Path(ResourceRequestUtil.LOCAL_AAE_PATH);
        if (!TextUtils.isEmpty(h5Url)) {//不为空，下载后的Url
            String localPath = "";
            if (h5Url.contains("#")) {
                localPath = h5Url.substring(0, h5Url.indexOf("#"));
            }
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {//非全路径也有可能存在 index.html 文件，所以要带上 localPath.exists() 判断
                return h5Url;
            }
        }
        //还未下载或者下载过程中进入，则使用在线的Url
        return onLineAAEPath();
    }

    /**
     * An empty url, or a null context, opens nothing. NEW_TASK is set on the chooser intent so a
     * non-Activity context can start it.
     */
    public static void gotoSystemBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (context != null) {
                context.startActivity(Intent.createChooser(intent, "Choose browser").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /**
     * 跳转谷歌商城
     */
    public static void gotoGooglePlayTaltedexDetail(Context context) {
        // Delegates to the utillibrary AppUtils, which opens the store detail page for the running
        // app.
        taltedex.eh.com.utillibrary.util.AppUtils.openCurrentAppGooglePlayDetailPage(context);
    }


    /**
     * A null type is ignored; otherwise the type's text and data go to a new EventHelp, which
     * decides what to open.
     */
    public static void handleCustomIntent(Context context, IntentType type, String data) {
        if (type == null) {
            return;
        }
        new EventHelp().onTypeClick(type.getText(), data, context);
    }

    /**
     * Like the overload above, but also forwards flag to EventHelp along with a null fourth
     * argument.
     */
    public static void handleCustomIntent(Context context, IntentType type, String data, boolean flag) {
        if (type == null) {
            return;
        }
        new EventHelp().onTypeClick(type.getText(), data, context, null, flag);
    }

    /**
     * Returns false for a null type; otherwise returns EventHelp's own result, with flag fixed to
     * false.
     */
    public static boolean handleCustomIntentWithResult(Context context, IntentType type, String data) {
        if (type == null) {
            return false;
        }
        return new EventHelp().onTypeClickWithResult(type.getText(), data, context, null, false);
    }


    /**
     * 展示协议
     */
    static void showProtocol(Context context, ProtocolVersionInfo.ProtocolType protocolType) {
        // Everything runs on the main thread because it shows a dialog and starts an activity. A
        // RuntimeException from showing the loading dialog is only logged, and the protocol
        // request is still sent.
        ThreadManager.getInstance().executeOnMainThread(() -> {
            try {
                showLoadingDialog(context);
            } catch (RuntimeException e) {
                AppLog.e("showProtocol loading failed: " + e);
            }
            // On a server error the loading dialog is hidden and nothing else happens; the user
            // sees no page.
            ServerApi.getPublishProtocolVersionInfo(new HttpObserver<List<ProtocolVersionInfo>>() {
                @Override
                public void onServerError(String code, ApiErrorResponse error) {
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(List<ProtocolVersionInfo> response) {
                    try {
                        hideLoadingDialog();
                    } catch (Exception e) {
                        AppLog.e("hideLoadingDialog" + e);
                    }
                    // A null or empty list only hides the loading dialog, which was already done
                    // above.
                    if (response != null && !response.isEmpty()) {
                        AppLog.d("AppUtils: " + response);
                        ProtocolVersionInfo privacyPolicyProtocolVersionInfo = null;
                        ProtocolVersionInfo tosServiceProtocolVersionInfo = null;
                        // Each item of a matching type overwrites the one found before, so if the
                        // server returns two entries of the same type, the last one is used.
                        for (ProtocolVersionInfo item : response) {
                            if (item.protocolType == ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE) {
                                tosServiceProtocolVersionInfo = item;
                            }
                            if (item.protocolType == ProtocolVersionInfo.ProtocolType.PRIVACY_POLICY) {
                                privacyPolicyProtocolVersionInfo = item;
                            }
                        }
                        WebViewUtil.WebViewBean webViewBean = null;
                        if (ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE.equals(protocolType)) {
                            // When the list has no entry of the requested type, the bean gets an
                            // empty URL rather than none, and the web view still opens.
                            webViewBean = new WebViewUtil.WebViewBean((tosServiceProtocolVersionInfo == null ? "" : tosServiceProtocolVersionInfo.protocolUrl), true);
                        } else if (ProtocolVersionInfo.ProtocolType.PRIVACY_POLICY.equals(protocolType)) {
                            webViewBean = new WebViewUtil.WebViewBean((privacyPolicyProtocolVersionInfo == null ? "" : privacyPolicyProtocolVersionInfo.protocolUrl), true);
                        }
                        webViewBean.context = context;
                        Intent intent = WebViewUtil.createWebViewActIntent(webViewBean);
                        context.startActivity(intent);
                        // The slide-in animation is applied only when the context is an Activity,
                        // matching enterAnimation's own check.
                        if (context instanceof Activity) {
                            enterAnimation(context);
                        }
                    }
                }
            });
        });
    }

    /**
     * 展示loading
     */
    private static void showLoadingDialog(Context context) {
        // Creates a new dialog for this context whenever nothing is showing, so a dialog built on
        // an older context is not reused. A dialog that is already showing is kept.
        if (mLoadingDialog == null || !isLoadingDialogShowing()) {
            mLoadingDialog = new LoadingDialog(context);
        }
        if (!isLoadingDialogShowing()) {
            // Non-cancelable, even by a touch outside, so only dismissLoadingDialog or
            // hideLoadingDialog can close it.
            mLoadingDialog.getDialog().setCancelable(false);
            mLoadingDialog.getDialog().setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
            // Stamped after show(), so the 500 ms minimum in dismissLoadingDialog counts from when
            // the dialog actually appeared.
            mLastLoadingDialogShowTimeMs = System.currentTimeMillis();
        }
    }

    /**
     * 隐藏 loading
     */
    static void hideLoadingDialog() {
        // Same as dismissLoadingDialog, including the 500 ms minimum display time.
        dismissLoadingDialog();
    }

    /**
     * loading是否正在展示
     */
    private static boolean isLoadingDialogShowing() {
        // Checks each link of the chain, so a dialog that was never created, or one whose inner
        // dialog is null, counts as not showing.
        return mLoadingDialog != null && mLoadingDialog.getDialog() != null && mLoadingDialog.getDialog().isShowing();
    }

    /**
     * originType -1 merges both eligibility orders; 1 picks the INAPP order; any other value picks
     * the other order. When an order is present, its own productInfos list is returned as is. A
     * missing order or list gives a new empty list.
     */
    public static List<HisOrderMembership.ProductInfos> getGoogleProductInfos(int originType) {
        if (originType == -1) {
            return mergeGoogleProductInfos(
                MembershipUtils.getDiscountEligibilityHisOrderMembership(),
                MembershipUtils.getDiscountEligibilityINAPPHisOrderMembership());
        }
        // 1: INAPP 订单
        HisOrderMembership hisOrderMembership = originType == 1 ? MembershipUtils.getDiscountEligibilityINAPPHisOrderMembership() : MembershipUtils.getDiscountEligibilityHisOrderMembership();
        if (hisOrderMembership != null && hisOrderMembership.productInfos != null) {
            return hisOrderMembership.productInfos;
        }
        return new ArrayList<>();
    }

    /**
     * Uses a LinkedHashMap so products stay in first-seen order, with the first order's products
     * ahead of the second's. Each product is keyed by purchaseToken, or by productId when the
     * token is empty. A product with neither is dropped, and a later product with a key already
     * seen is skipped. Example: A(token t1), B(token t1), C(no token, id p) gives [A, C].
     */
    private static List<HisOrderMembership.ProductInfos> mergeGoogleProductInfos(HisOrderMembership... orderMemberships) {
        Map<String, HisOrderMembership.ProductInfos> mergedProducts = new LinkedHashMap<>();
        for (HisOrderMembership orderMembership : orderMemberships) {
            if (orderMembership == null || orderMembership.productInfos == null) {
                continue;
            }
            for (HisOrderMembership.ProductInfos productInfo : orderMembership.productInfos) {
                if (productInfo == null) {
                    continue;
                }
                String productKey = !TextUtils.isEmpty(productInfo.purchaseToken) ? productInfo.purchaseToken : productInfo.productId;
                if (!TextUtils.isEmpty(productKey) && !mergedProducts.containsKey(productKey)) {
                    mergedProducts.put(productKey, productInfo);
                }
            }
        }
        return new ArrayList<>(mergedProducts.values());
    }


    /**
     * 解析深链，返回其中的模块名
     */
    public static String getModuleName(Context context, String deepLink) {

        // Parses the link the same way tryOpenModule does, but only returns the module name; it
        // opens nothing.
        AppLog.devLog("打开deeplink: " + deepLink);

        String deeplink = deepLink;
        if (deeplink == null) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(deeplink)) {
                return "";
            }
            // Trimming comes before prefix matching, so leading spaces do not make a valid link
            // fail.
            deeplink = deeplink.trim();
            String entryUrl = checkLaunchUrlValid(context, deeplink);
            if (TextUtils.isEmpty(entryUrl)) {
                return "";
            }

            // Keeps the text between the matched prefix and the first "?". Example: a link of
            // prefix + "a/b/?x=1" gives "a/b/".
            if (deeplink.contains("?")) {
                deeplink = deeplink.substring(entryUrl.length(), deeplink.indexOf("?"));
            } else {
                deeplink = deeplink.substring(entryUrl.length());
            }


            // Removes every trailing slash, so "a/b//" becomes "a/b". An all-slash path becomes
            // "".
            while (true) {
                if (deeplink.isEmpty()) {
                    break;
                }
                if (deeplink.endsWith("/")) {
                    deeplink = deeplink.substring(0, deeplink.length() - 1);
                } else {
                    break;
                }
            }


            // The last segment is the module name: "a/b" gives "b". An empty path splits to a
            // single empty element, so the result is "".
            final String[] deeplinkArray = deeplink.split("/");
            return deeplinkArray[deeplinkArray.length - 1];
        } catch (Exception pException) {
            pException.printStackTrace();
        }
        return "";
    }

    /**
     * Checks a wider set of prefixes than checkLaunchUrlValid: app hosts without the /inapp/ part,
     * and no myapp scheme. The two resource-based entries have no trailing slash. A null context
     * or null deeplink throws.
     */
    public static boolean isStartWithUrl(Context context, String deeplink) {
        ArrayList<String> START_WITH_URLS = new ArrayList<>();
        START_WITH_URLS.add("http://app.taltedex.com/");
        START_WITH_URLS.add("https://app.taltedex.com/");
        START_WITH_URLS.add("https://taltedex.com/");
        START_WITH_URLS.add("taltedex://app.taltedex.com/");
        START_WITH_URLS.add("http://" + context.getString(R.string.scheme_url));
        START_WITH_URLS.add("https://" + context.getString(R.string.scheme_url));
        boolean isStartsWith = false;
        for (String startWithUrl : START_WITH_URLS) {
            if (deeplink.startsWith(startWithUrl)) {
                isStartsWith = true;
                break;
            }
        }
        return isStartsWith;
    }


    /**
     * Same as the three-argument form with no origin type.
     */
    public static boolean tryOpenModule(Context context, String deepLink) {
        return tryOpenModule(context, deepLink, null);
    }

    /**
     * Same as the four-argument form with launchUrlOrigin false.
     */
    public static boolean tryOpenModule(Context context, String deepLink, OpenType originType) {
        return tryOpenModule(context, deepLink, originType, false);
    }

    /**
     * Returns true as soon as openModule has been called, even if openModule then shows the update
     * page or does nothing. False is returned only for a null, empty or non-matching link, or when
     * parsing throws. openModule catches its own exceptions, so they never reach here.
     */
    public static boolean tryOpenModule(Context context, String deepLink, OpenType originType, boolean launchUrlOrigin) {
        if (deepLink == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(deepLink)) {
                return false;
            }
            // The trimmed link, not the original argument, is what openModule receives below.
            deepLink = deepLink.trim();
            String entryUrl = checkLaunchUrlValid(context, deepLink);
            if (TextUtils.isEmpty(entryUrl)) {
                return false;
            }

            // Same prefix cut and query cut as getModuleName.
            String modulePath;
            if (deepLink.contains("?")) {
                modulePath = deepLink.substring(entryUrl.length(), deepLink.indexOf("?"));
            } else {
                modulePath = deepLink.substring(entryUrl.length());
            }


            // Drops trailing slashes so that a link ending in "charts/" still resolves to
            // "charts".
            while (true) {
                if (modulePath.isEmpty()) {
                    break;
                }
                if (modulePath.endsWith("/")) {
                    modulePath = modulePath.substring(0, modulePath.length() - 1);
                } else {
                    break;
                }
            }


            // The last segment is the module name; for a link with no path after the prefix it is
            // "", which openModule ignores.
            final String[] deeplinkArray = modulePath.split("/");
            String moduleName = deeplinkArray[deeplinkArray.length - 1];


            // Passes the whole trimmed link, query included, so openModule can read the parameters
            // each branch needs.
            openModule(context, moduleName, deepLink, originType, launchUrlOrigin);
            return true;
        } catch (Exception pException) {
            pException.printStackTrace();
        }
        return false;
    }


    /**
     * 打开模块
     */
    public static void openModule(Context context, String moduleName, String deepLink) {
        // Same as the four-argument form with a null origin type.
        openModule(context, moduleName, deepLink, null);
    }

    /**
     * 打开模块
     */
    public static void openModule(Context context, String moduleName, String deepLink, OpenType originType) {
        // Same as the five-argument form with launchUrlOrigin false.
        openModule(context, moduleName, deepLink, originType, false);
    }

    /**
     * 打开模块
     */
    public static void openModule(Context context, String moduleName, String deepLink, OpenType originType, boolean launchUrlOrigin) {

        // Main dispatcher. The module name picks the branch, and deepLink supplies the query
        // parameters. Callers such as the changeMode branch pass an empty deepLink, which gives
        // empty parameters.
        AppLog.devLog("打开deeplink: " + deepLink);

        // A null or empty name returns at once, without the update-page fallback.
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }

        //去掉模块名中的空白及不可见字符
        moduleName = moduleName.replaceAll("[\\u00A0\\u200B\\u200C\\u200D\\uFEFF\\s]+", "");

        try {
            // A name made only of spaces or the removed invisible characters is empty now and goes
            // to the update-app page, the same as an unknown name.
            if (TextUtils.isEmpty(moduleName)) {
                jumpAct(context, "/common/UpdateAppActivity");
                return;
            }

            // Parameters come from the full link through getUriMap, so empty values are already
            // missing here. Branches that call Uri.parse directly instead see them as "".
            Map<String, String> deepLinkMap = AppUtils.getUriMap(deepLink);

            // 上报trackName
            String trackName = deepLinkMap.get("trackName");
            // Any link may carry trackName, and it is reported as an event before routing,
            // whatever the module.
            if (!TextUtils.isEmpty(trackName)) {
                TrackerUtils.trackEvent(trackName);
            }

            //链接上报
            OrderTrackManager.getInstance().setParamMapStr("");
            // The stored parameter string is reset to "" on every open. Only the membership
            // branches set it again, so a stale value never carries over from an earlier link.
            String fm = deepLinkMap.get("fm");
            if (!TextUtils.isEmpty(fm)) {
                OrderTrackManager.getInstance().saveFM(fm);
            }

            // The switch is case-sensitive and exact; "Home" does not match "home" and goes to the
            // default branch.
            switch (moduleName.trim()) {
                case "consultation":
                    ARouter.getInstance().build("/consultation/ChooseProviderActivity").navigation();
                    enterAnimation(context);
                    break;
                case "group":
                    ARouter.getInstance().build("/app/GroupActivity").navigation();
                    enterAnimation(context);
                    break;
                case "groupChat": {
                    Uri groupChatUri = Uri.parse(deepLink);
                    // Values are read straight from the Uri: a missing parameter passes null, and
                    // an empty one passes "".
                    FlutterPage.openFlutterPage("group_chat_detail")
                        .withString("groupChatId", groupChatUri.getQueryParameter("groupChatId"))
                        .withString("groupChatName", groupChatUri.getQueryParameter("groupChatName"))
                        .navigation();
                    break;
                }
                case "chat": {
                    String senderChatId = deepLinkMap.get("senderChatId");
                    boolean allSenderChatIdEmpty = TextUtils.isEmpty(senderChatId);
                    // With a senderChatId the chat detail page opens for that id. Without one the
                    // message page opens with the argument 2.
                    if (!allSenderChatIdEmpty) {
                        FlutterPage.openFlutterPage("chat_detail")
                                .withString("chatId", senderChatId)
                                .navigation(context);
                    } else {
                        MessageManager.getInstance().gotoMessagePage(context, 2);
                    }
                    break;
                }
                // All these names open MainActivity. The name itself becomes main_action unless
                // the link has a main_action parameter.
                case "home"://首页
                case "calendar"://周日历
                case "charts"://图表
                case "tests"://排卵验孕
                case "more"://更多
                case "mainCheckList"://CheckList
                case "logBBT":
                case "logPeriod"://记录月经
                case "changeModeMB"://修改模式
                case "logSex"://记录房事
                case "mainCalendar"://首页
                case "community"://社区
                case "insight": {
                    Uri uriJumpPagePath = Uri.parse(deepLink);
                    String rootPage = uriJumpPagePath.getQueryParameter("tabId");
                    String sceneType = uriJumpPagePath.getQueryParameter("sceneType");
                    String testsTab = uriJumpPagePath.getQueryParameter("testsTab");
                    String bbtTrack = uriJumpPagePath.getQueryParameter("bbtTrack");
                    String mainAction = uriJumpPagePath.getQueryParameter("main_action");
                    // needOpen defaults to true, and getBooleanQueryParameter reads "false" or "0"
                    // as false. Only "home" honours needOpen=false; the other names in this group
                    // still open.
                    boolean needOpen = uriJumpPagePath.getBooleanQueryParameter("needOpen", true);
                    if (!needOpen && moduleName.equals("home")) {
                        AppLog.d("无需打开home");
                        return;
                    }

                    // A bbtTrack value is stored before navigating, so the main screen can read it
                    // on arrival.
                    if (!TextUtils.isEmpty(bbtTrack)) {
                        BBTTrackUtils.INSTANCE.setTrackValue(bbtTrack);
                    }
                    boolean needShowTodayDialog = uriJumpPagePath.getBooleanQueryParameter("needShowTodayDialog", false);
                    // logSex with homePage=0 posts ShowLogSexMsg with the recordDate parameter
                    // instead of navigating, and the branch ends here.
                    if (TextUtils.equals(uriJumpPagePath.getQueryParameter("homePage"), "0") && TextUtils.equals(moduleName, "logSex")) {
                        EventBus.getDefault().post(new ShowLogSexMsg(uriJumpPagePath.getQueryParameter("recordDate")));
                        return;
                    }

                    // Example: ".../calendar" with no main_action gives main_action "calendar";
                    // the same link with main_action=logBBT gives "logBBT".
                    if (TextUtils.isEmpty(mainAction)) {
                        mainAction = moduleName;
                    }

                    String finalMainAction = mainAction;
                    // The date extra is the moment of this call, not a value from the link.
                    ARouter.getInstance().build("/app/MainActivity")
                            .withString("main_action", finalMainAction)
                            .withString("tabId", rootPage)
                            .withString("sceneType", sceneType)
                            .withString("testTab", testsTab)
                            .withBoolean("needShowTodayDialog", needShowTodayDialog)
                            .withSerializable("date", new Date())
                            .navigation(context);
                    break;
                }
                //设置
                case "setting": {//设置
                    // entry is put on the route only when present, so the settings screen can tell
                    // "no entry" apart from an empty one.
                    String entry = deepLinkMap.get("entry");
                    Postcard postcard = ARouter.getInstance().build("/profile/SettingActivity");
                    if (!TextUtils.isEmpty(entry)) {
                        postcard.withString("entry", entry);
                    }
                    postcard.navigation(context);
                    break;
                }
                case "reminders"://测试提醒
                    FlutterPage.openFlutterPage(context, "/reminder/list");
                    break;
                case "reminderEditV2":
                    FlutterPage.openFlutterPage("/reminder/edit/v2")
                        .withString("type", deepLinkMap.get("type"))
                        .navigation(context);
                    break;
                //反馈
                case "support": {//反馈
                    // Without an entry parameter the feedback page gets "other".
                    String entry1 = deepLinkMap.get("entry");
                    FlutterPage.openFlutterPage("feedbackPage/setting")
                            .withString("entry",TextUtils.isEmpty(entry1) ? "other" : entry1)
                            .navigation(context);
                    break;
                }
                case "brandBuddyShipping"://品牌大使奖励填写地址页
                    // Opens the Flutter container activity directly with a path extra instead of
                    // going through FlutterPage; activityId is null when missing.
                    ARouter.getInstance().build("/flutter/FlutterBoostActivity").withString("INTENT_EXTRA_FLUTTER_PATH", "community/reward/shipping")
                        .withString("activityId", deepLinkMap.get("activityId"))
                        .navigation();
                    break;
                //AQ
                case "aae_question": {
                    Uri uriAAE = Uri.parse(deepLink);
                    // isFromBraze is forwarded as the raw string: null when absent, "" when empty.
                    String isFromBraze = uriAAE.getQueryParameter("isFromBraze");

                    FlutterPage.openFlutterPage("AskAnExpert/Question/Page")
                            .withString("isFromBraze", isFromBraze)
                            .navigation();

                    break;
                }


                case "answerDetail": {  //consult 答案详情
                    Uri uri = Uri.parse(deepLink);
                    // id and isFromLandingPage are passed as raw strings, null when absent.
                    String id = uri.getQueryParameter("id");
                    String isFromLandingPage = uri.getQueryParameter("isFromLandingPage");


                    FlutterPage.openFlutterPage("/membership/article/detail").withString("id", id).withString("isFromLandingPage", isFromLandingPage).navigation();
                    break;
                }

                case "video": {
                    //先找到 ?的位置，然后截取完整数据，再后面根据&取
                    int flagLabel = deepLink.indexOf("?");
                    String tab = null;
                    if (flagLabel > -1) {
                        String category = deepLink.substring(flagLabel + 1);

                        String[] parameterArray = category.split("&");
                        for (String perString : parameterArray) {
                            String[] labelValuePair = perString.split("=");
                            if (!labelValuePair[0].equals("tab")) {
                                continue;
                            }
                            tab = labelValuePair[1];
                            break;
                        }
                    }

                    // chooseTabType 1 selects the video tab; the blog branch below uses 2 for the
                    // same activity.
                    ARouter.getInstance().build("/app/NewInsightsListActivity")
                            .withInt("chooseTabType", 1)
                            .withString("videoTabType", tab)
                            .navigation();

                    enterAnimation(context);

                    break;
                }

                case "newVideo": {
                     String videoTabid = "";
                     String videoTaskParam = "";
                     String isIndiaActivity = "";
                     // taskParam is parsed as JSON into a map. If it has the tab-id key,
                     // isIndiaActivity becomes "1" and that value is passed as tabId. Gson reads
                     // JSON numbers into a Map<String, Object> as Double, so a number 3 becomes
                     // "3.0". JSON that does not parse throws, and the outer catch shows the error
                     // toast.
                     if(deepLinkMap.containsKey("taskParam")){
                         videoTaskParam = deepLinkMap.get("taskParam");
                         if(videoTaskParam != null){
                             Gson gson =new Gson();
                             Map<String,Object> octlApp = gson.fromJson(videoTaskParam,new TypeToken<Map<String, Object>>(){}.getType());

                             if(octlApp!=null){
                                 String tabidKey = "in2025FreeMembershipPlanOvuTabId" ;
                                 if(octlApp.containsKey(tabidKey)){
                                     isIndiaActivity = "1";
                                     videoTabid = String.valueOf(octlApp.get(tabidKey));
                                 }
                             }
                         }
                     }


                    FlutterPage.openFlutterPage("video_blog/container").withInt("index", 0).withString("tabId", videoTabid).withString("isIndiaActivity",isIndiaActivity).navigation();
                    // The task data is stored after navigation, even when it is "" because
                    // taskParam was absent.
                    IndiaActivityUtils.getInstance().setCurrentTaskData(videoTaskParam);
                    break;
                }


                case "insightMore":
                    // Missing parameters are passed as null.
                    FlutterPage.openFlutterPage("/insight/more")
                        .withString("tabId", deepLinkMap.get("tabId"))
                        .withString("title", deepLinkMap.get("title"))
                        .withString("days", deepLinkMap.get("days"))
                        .navigation(context);
                    break;

                // Recognised on purpose and left empty, so these links open nothing instead of
                // falling to the update-app default.
                case "status":
                case "magicLink":
                    break;

                case "qa":
                    // Opens a fixed FAQ path on the app's H5 CDN full-screen.
                    WebViewUtil.gotoFullScreenWebView(context, UrlUtil.getAppH5CDNUrl("app/qa/faq"));

                    break;
                case "guarantee": {

                    // Users who already joined the plan go to the guarantee activity. The flag is
                    // true when the link contains "from=h5" anywhere, including inside another
                    // value.
                    if (PersonalInfoSp.getInstance().getJoinPregnantPlanStatus()) {
                        boolean joinedFromGetFreeTrialActivity = deepLink.contains("from=h5");
                        ARouter.getInstance().build("/pregnancyplan/PregnancyGuaranteeActivity")
                                .withBoolean("joinedFromGetFreeTestsActivity", joinedFromGetFreeTrialActivity)
                                .navigation(context);
                    } else {
                        Uri moneyBackGuaranteeUri = Uri.parse(deepLink);
                        String channel = moneyBackGuaranteeUri.getQueryParameter("channel");

                        // No channel: one plain event. With a channel: the event goes to every
                        // tracker but one, and a separate call sends it there with Source set from
                        // the channel. An unrecognised channel sends that call without properties.
                        if (channel == null || TextUtils.isEmpty(channel)) {
                            TrackerUtils.trackEvent("Guarantee/Signup");
                        } else {
                            TrackerUtils.trackEventToAllExceptBraze("Guarantee/Signup");
                            Map<String, Object> properties = new HashMap<>();

                            if (ShareChannel.ShareTheBabyDustByLink.getText().equals(channel)) {
                                properties.put("Source", "Link");
                            } else if (ShareChannel.ShareTheBabyDustByText.getText().equals(channel)) {
                                properties.put("Source", "Message");
                            } else if (ShareChannel.ShareTheBabyDustByEmail.getText().equals(channel)) {
                                properties.put("Source", "Email");
                            }
                            if (properties.containsKey("Source")) {
                                TrackerUtils.trackBrazeEvent("Guarantee/Signup", properties);
                            } else {
                                TrackerUtils.trackBrazeEventNoProperties("Guarantee/Signup");
                            }
                        }

                        Postcard moneyBackGuaranteePushPath = FlutterPage.openFlutterPage("money_back_guarantee");

                        // Every non-empty query parameter, channel included, is forwarded as a
                        // string extra to the Flutter page.
                        Set<String> keys = moneyBackGuaranteeUri.getQueryParameterNames();
                        for (String key : keys) {
                            if (!TextUtils.isEmpty(key)) {
                                String value = moneyBackGuaranteeUri.getQueryParameter(key);
                                if (!TextUtils.isEmpty(value)) {
                                    Log.d("AppUtils", key + ":" + value);
                                    moneyBackGuaranteePushPath.withString(key, value);
                                }
                            }
                        }
                        moneyBackGuaranteePushPath.navigation(context);
                    }

                    break;
                }

                case "askexpert":
                    // gotoAAE picks the downloaded or online AAE page; the animation runs
                    // afterwards for Activity contexts.
                    gotoAAE(context);
                    enterAnimation(context);
                    break;

                case "guaranteeMore":
                    // Uses the per-user form of the plan status, keyed by the current user id,
                    // unlike the guarantee branch above.
                    if (PersonalInfoSp.getInstance().getJoinPregnantPlanStatus(MemData.getUserId())) {
                        FlutterPage.openFlutterPage("GuaranteeMore").navigation(context);
                    } else {
                        FlutterPage.openFlutterPage("money_back_guarantee").navigation(context);
                    }
                    break;

                case "guaranteeFAQ":  //转到faq
                    // Opens a web view from two string resources: an FAQ link and a title.
                    WebViewUtil.gotoWebView(com.taltedex.taltedex.common.biz.R.string.zendesk_qa_9_cycle_guarantee,
                        com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_money_back_guarantee, context);
                    break;

                //扫描设置
                case "autoScanTests": {
                    // Posts UploadTestEvent and does not navigate; some subscriber has to act on
                    // it. pageType defaults to 1, and a non-numeric value throws, which ends in
                    // the error toast. The opk and in values are stored even when null.
                    Uri autoScanTestsUri = Uri.parse(deepLink);
                    String pageType = autoScanTestsUri.getQueryParameter("pageType");
                    String opk = autoScanTestsUri.getQueryParameter("opk");
                    String in = autoScanTestsUri.getQueryParameter("in");
                    OPKTrackManager.getInstance().putOPK(opk);
                    OPKTrackManager.getInstance().putIn(in);
                    boolean isIndiaOnboarding = autoScanTestsUri.getBooleanQueryParameter("isIndiaOnboarding", false);

                    UploadTestEvent uploadTestEvent = new UploadTestEvent(TextUtils.isEmpty(pageType) ? 1 : Integer.parseInt(pageType), isIndiaOnboarding);
                    EventBus.getDefault().post(uploadTestEvent);
                    break;
                }

                // 印度的专用手机绑定界面
                case "phoneBind":
                    // Opens only for users in that region who have an auth token; for everyone
                    // else the link does nothing.
                    if (MemData.isIN() && !TextUtils.isEmpty(MemData.getAuthToken())) {
                        AppLog.devLog("印度的专用手机绑定界面");
                        FlutterPage.openFlutterPage("/onboarding/phone_login")
                                .withString("pageType", "homeBind").navigation(context);
                    }
                    break;

                //商城跳转
                case "store": {
                    if (!TextUtils.isEmpty("https://taltedex.com/store/?utm_source=app&utm_term=ttc")) {
                        // Opens a fixed store URL in an external browser through a chooser, the
                        // same way gotoSystemBrowser does, with NEW_TASK set.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://taltedex.com/store/?utm_source=app&utm_term=ttc");
                        intent.setData(content_url);
                        context.startActivity(Intent.createChooser(intent, "Choose browser").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    enterAnimation(context);

                    break;
                }
                case "appStore"://应用商店
                    // Opens the store detail page for this app.
                    AppUtils.gotoGooglePlayTaltedexDetail(context);
                    break;

                case "membershipPay": {//membership订阅
                    // Every non-empty parameter is appended to the blank order page URL. The
                    // dialog is shown over the current foreground activity, or the given context
                    // when none is tracked.
                    String newPageUrl = WebViewUtil.getNewCDNWebUrl(context, "popup/blankOrderPage");

                    Set<String> keys = deepLinkMap.keySet();
                    for (String key : keys) {
                        String value = deepLinkMap.get(key);

                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue;
                        }

                        newPageUrl = UrlUtil.addParamToUrl(newPageUrl, key + "=" + value);
                    }
                    Activity pageActivity = ActivityManagerUtil.getCurrentAct();
                    if (pageActivity == null) {
                        pageActivity = (Activity) context;
                    }
                    AppLog.d("最终打开的支付界面链接是：" + newPageUrl);

                    // 确保在主线程中执行对话框创建
                    final Activity finalActivity = pageActivity;
                    final String finalNewPageUrl = newPageUrl;
                    ThreadManager.getInstance().executeOnMainThread(() -> {
                        // The activity is checked on the main thread just before the dialog is
                        // built, so a page that finished in the meantime gets no dialog. Errors
                        // while building the dialog are logged, not rethrown.
                        if (finalActivity != null && !finalActivity.isFinishing() && !finalActivity.isDestroyed()) {
                            try {
                                WebViewTransDialog dialog = new WebViewTransDialog(finalActivity).setUrl(finalNewPageUrl).setNoBack(false).builder();
                                dialog.show();
                            } catch (Exception e) {
                                AppLog.e("AppUtils: Error showing WebViewTransDialog: " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
                case "upgrademembership":  //跳转到会员升级页
                case "joinmembership":
                case "membership": {
                    OrderTrackManager.getInstance().setParamMapStr(new Gson().toJson(deepLinkMap));
                    MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                    if(!deepLinkMap.isEmpty()) {
                        membershipBean.setParams(new HashMap<>(deepLinkMap));
                    }
                    membershipBean.launchUrlOrigin = launchUrlOrigin;
                    MembershipUtils.jumpMembership(context, membershipBean, OpenTypeResolver.resolve(OpenTypeResolver.Channel.NATIVE_DEEPLINK_ROUTE, originType, deepLink));
                } break;
                case "goToMembershipPage":
                    // Opens the user's own membership page; no parameters are read.
                    MembershipUtils.gotoMyMembershipPage(context);
                    break;
                case "privacyPolicy":
                    // Both protocol links go through showProtocol, which fetches the current URLs
                    // from the server before opening a web view.
                    showProtocol(context, ProtocolVersionInfo.ProtocolType.PRIVACY_POLICY);
                    break;
                case "termsOfService":
                    showProtocol(context, ProtocolVersionInfo.ProtocolType.TERMS_OF_SERVICE);
                    break;
                case "youtube": {//跳转youtube视频
                    // Only videoid and title are read; they are passed as null when absent.
                    Uri uri1 = Uri.parse(deepLink);
                    String title = uri1.getQueryParameter("title");
                    String videoID = uri1.getQueryParameter("videoid");

                    ARouter.getInstance().build("/home/PlayerActivity")
                        .withString("videoID", videoID)
                        .withString("videoTitle", title)
                        .navigation();

                    break;
                }
                //视频跳转
                case "videoPlay": { // 跳转视频播放器页面
                    Uri uri2 = Uri.parse(deepLink);
                    // horizontalScreen defaults to true and userVideo to false. width and height
                    // become 0 when absent, and a non-numeric value throws, which ends in the
                    // error toast. All parameters are also passed as JSON.
                    boolean isHorizontalScreen = uri2.getBooleanQueryParameter("horizontalScreen", true);
                    boolean isUserVideo = uri2.getBooleanQueryParameter("userVideo", false);
                    String videoUrl = uri2.getQueryParameter("url");
                    String videoId = uri2.getQueryParameter("videoId");
                    String videoTitle = uri2.getQueryParameter("title");
                    String videoWidth = uri2.getQueryParameter("width");
                    String videoHeight = uri2.getQueryParameter("height");

                    ARouter.getInstance().build("/home/VideoActivity")
                        .withString("url", videoUrl)
                        .withString("videoId", videoId)
                        .withString("title", videoTitle)
                        .withBoolean("horizontalScreen", isHorizontalScreen)
                        .withBoolean("isUserVideo", isUserVideo)
                        .withInt("width", TextUtils.isEmpty(videoWidth) ? 0 : Integer.parseInt(videoWidth))
                        .withInt("height", TextUtils.isEmpty(videoHeight) ? 0 : Integer.parseInt(videoHeight))
                        .withString("PARAM_MAP", new Gson().toJson(deepLinkMap))
                        .navigation(context);

                }
                break;
                case "consultation_category": {
                    // categoryId and categoryName are passed unchanged, null when absent.
                    Uri categoryUri = Uri.parse(deepLink);
                    String categoryId = categoryUri.getQueryParameter("categoryId");
                    String categoryName = categoryUri.getQueryParameter("categoryName");
                    ARouter.getInstance().build("/consultation/OtherDoctorListActivity")
                        .withString("INTENT_EXTRA_CATEGORY_ID", categoryId)
                        .withString("INTENT_EXTRA_CATEGORY_NAME", categoryName)
                        .navigation();
                    enterAnimation(context);
                    break;
                }
                case "consultation_doctor": {
                    // doctorId is null when the parameter is missing.
                    String doctorId = Uri.parse(deepLink).getQueryParameter("doctorId");
                    ARouter.getInstance().build("/consultation/DoctorDetailsActivity")
                        .withString("INTENT_EXTRA_DOCTOR_USER_ID", doctorId)
                        .navigation();
                    enterAnimation(context);
                    break;
                }
                case "testList": {
                    // testsTab becomes the page extra. The opk value is stored after navigating.
                    Uri testListUri = Uri.parse(deepLink);
                    String testsTab = testListUri.getQueryParameter("testsTab");
                    ARouter.getInstance().build("/ovulation/OvulationActivity")
                        .withString("page", testsTab)
                        .navigation(context);
                    OPKTrackManager.getInstance().putOPK(testListUri.getQueryParameter("opk"));
                    break;
                }
                case "ovulationTests": {
                    // Forwards page, openCamera, fromPage, Module_ID and taskParam as raw strings,
                    // then stores opk.
                    Uri ovulationUri = Uri.parse(deepLink);
                    String fromPage = ovulationUri.getQueryParameter("fromPage");
                    String moduleId = ovulationUri.getQueryParameter("Module_ID");
                    ARouter.getInstance().build("/ovulation/OvulationActivity")
                        .withString("page", ovulationUri.getQueryParameter("page"))
                        .withString("openCamera", ovulationUri.getQueryParameter("openCamera"))
                        .withString("fromPage", fromPage)
                        .withString("Module_ID", moduleId)
                        .withString("taskParam", ovulationUri.getQueryParameter("taskParam"))
                        .navigation(context);
                    OPKTrackManager.getInstance().putOPK(ovulationUri.getQueryParameter("opk"));
                    break;
                }
                case "community_post_detail": {
                    // The raw entrySource is mapped through CommunityEntrySource.fromLink before
                    // it is passed on; the other IDs go through unchanged.
                    Uri communityPostUri = Uri.parse(deepLink);
                    String communityPostId = communityPostUri.getQueryParameter("postId");
                    String entranceId = communityPostUri.getQueryParameter("entranceId");
                    String commentId = communityPostUri.getQueryParameter("commentId");
                    String activityId = communityPostUri.getQueryParameter("activityId");
                    String taskId = communityPostUri.getQueryParameter("taskId");

                    ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                        .withString("INTENT_EXTRA_FLUTTER_PATH", "community_post_detail")
                        .withString("postId", communityPostId)
                        .withString("entranceId", entranceId)
                        .withString("commentId", commentId)
                        .withString("activityId", activityId)
                        .withString("taskId", taskId)
                        .withString("entrySource", CommunityEntrySource.fromLink(communityPostUri.getQueryParameter("entrySource")))
                        .navigation(context);
                }
                break;
                case "community_topic_post_list": {
                    // topicId is passed under the extra key "id".
                    Uri communityTopicPostListUri = Uri.parse(deepLink);
                    String topicId = communityTopicPostListUri.getQueryParameter("topicId");
                    String topicName = communityTopicPostListUri.getQueryParameter("topicName");
                    ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                        .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/homepage/topic_list")
                        .withString("id", topicId)
                        .withString("topicName", topicName)
                        .navigation(context);
                    break;
                }
                case "coupon":
                    // Opens the coupon container without parameters.
                    FlutterPage.openFlutterPage(context, "couponContainer");
                    break;
                //内部H5页面跳转
                case "h5": {
                    // A link without a path parameter returns silently, with no update page and no
                    // toast.
                    OpenType resultOpenType = originType;
                    String paramStr = (String) deepLinkMap.get("path");
                    if (TextUtils.isEmpty(paramStr)) {
                        return;
                    }

                    String entranceType = (String) deepLinkMap.get("entranceType");//会员 带权益类型

                    String showPCOS = deepLinkMap.get("PCOS");
                    // A PCOS parameter is reported to order tracking before any routing decision.
                    if(!TextUtils.isEmpty(showPCOS)){
                        OrderTrackManager.getInstance().trackPar("PCOS",showPCOS);
                    }

                    //带权益类型的，跳转Membership
                    if (!TextUtils.isEmpty(entranceType) && MembershipUtils.isNoneOrBronze()) {
                        // A link with an entranceType, opened by a None or Bronze member, goes to
                        // the membership page instead of the H5 page. A null originType becomes
                        // PASSIVE.
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        membershipBean.setTTCEntranceType(entranceType);
                        MembershipUtils.jumpMembership(context, membershipBean, originType == null ? OpenType.PASSIVE : resultOpenType);
                        return;
                    }

                    // Appends the remaining non-empty parameters to path, except path,
                    // entranceType and apiPath. webDialog and isFullScreen are not excluded, so
                    // they are appended too. Example: path=a/b&x=1&apiPath=true appends only x=1
                    // to "a/b".
                    Set<String> keys = deepLinkMap.keySet();

                    //这些参数不拼接到url
                    ArrayList<String> keyArrayList = new ArrayList<>();
                    keyArrayList.add("path");
                    keyArrayList.add("entranceType");
                    keyArrayList.add("apiPath");

                    for (String key : keys) {
                        String value = deepLinkMap.get(key);
                        if (keyArrayList.contains(key)) {
                            continue;
                        }

                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue;
                        }

                        paramStr = UrlUtil.addParamToUrl(paramStr, key + "=" + value);
                    }

                    String h5Url = "";
                    // apiPath=true builds the URL with UrlUtil.getUrl under "app/"; anything else
                    // builds a CDN web URL.
                    if (TextUtils.equals("true", deepLinkMap.get("apiPath"))) {//是否是api下的h5路径
                        h5Url = UrlUtil.getUrl("app/" + paramStr);
                    } else {
                        h5Url = WebViewUtil.getNewCDNWebUrl(context, paramStr);

                    }

                    AppLog.devLog("h5Url: " + h5Url);
                    // webDialog=true shows the page in a dialog on the main thread, over the
                    // foreground activity or the given context, and skips the paywall report.
                    // Otherwise the view is reported first, then the page opens full-screen unless
                    // isFullScreen is exactly "false".
                    if (TextUtils.equals("true", deepLinkMap.get("webDialog"))) {
                        Activity act = ActivityManagerUtil.getCurrentAct();
                        if (act == null) {
                            act = (Activity) context;
                        }
                        final Activity finalAct = act;
                        final String finalH5Url = h5Url;
                        final OpenType finalResultOpenType = resultOpenType;
                        ThreadManager.getInstance().executeOnMainThread(() -> {
                            new WebViewTransDialog(finalAct, finalResultOpenType).setUrl(finalH5Url).setNoBack(false).builder().show();
                        });
                    } else {
                        OpenTypeResolver.Channel channelType = OpenTypeResolver.Channel.CONTAINER;
                        PaywallViewTracker.paywallViewTracker.report(h5Url, OpenTypeResolver.resolve(channelType, originType, h5Url));
                        if (TextUtils.equals("false", deepLinkMap.get("isFullScreen"))) {
                            WebViewUtil.gotoWebView(h5Url);
                        } else {
                            WebViewUtil.gotoFullScreenWebView(h5Url, false);
                        }
                    }
                    break;
                }
                //内部webview跳转
                case "webview": {
                    // Reads url, title, isFullScreen and webDialog from the outer link first. Each
                    // value missing there is then read from the inner url's own query.
                    Uri uri3 = Uri.parse(deepLink);
                    // 直接解析外部 url 参数
                    String strUrl = uri3.getQueryParameter("url");
                    String title = uri3.getQueryParameter("title");
                    String isFullScreen = uri3.getQueryParameter("isFullScreen");
                    String isWebDialog = uri3.getQueryParameter("webDialog");

                    // 如果外部参数中没有相应的参数，则尝试从内部的 url 中提取
                    if (!TextUtils.isEmpty(strUrl)) {
                        Uri innerUri = Uri.parse(strUrl);
                        if (TextUtils.isEmpty(title)) {
                            title = innerUri.getQueryParameter("title");
                        }
                        if (TextUtils.isEmpty(isFullScreen)) {
                            isFullScreen = innerUri.getQueryParameter("isFullScreen");
                        }
                        if (TextUtils.isEmpty(isWebDialog)) {
                            isWebDialog = innerUri.getQueryParameter("webDialog");
                        }
                    }

                    // Order of preference: webDialog "true" opens a dialog; otherwise isFullScreen
                    // "true" opens full-screen; otherwise WebViewActivity opens with the title. A
                    // missing isFullScreen therefore gives the regular web view, unlike the h5
                    // branch.
                    if (!TextUtils.isEmpty(isWebDialog) && "true".equals(isWebDialog)) {
                        Activity act = ActivityManagerUtil.getCurrentAct();
                        if (act == null) {
                            act = (Activity) context;
                        }
                        final Activity finalAct = act;
                        final String finalStrUrl = strUrl;
                        final OpenType finalOpenType = originType;
                        ThreadManager.getInstance().executeOnMainThread(() -> {
                            new WebViewTransDialog(finalAct, finalOpenType).setUrl(finalStrUrl).setNoBack(false).builder().show();
                        });
                    } else if (!TextUtils.isEmpty(isFullScreen) && "true".equals(isFullScreen)) {
                        WebViewUtil.gotoFullScreenWebView(strUrl, false);
                    } else {
                        ARouter.getInstance().build("/biz/WebViewActivity")
                            .withString("WEB_TITLE", title)
                            .withString("WEB_URL", strUrl)
                            .navigation();
                    }
                    // Paywall views are reported for the two page cases and not for the dialog.
                    if (!"true".equals(isWebDialog)) {
                        PaywallViewTracker.paywallViewTracker.report(strUrl, OpenTypeResolver.resolve(OpenTypeResolver.Channel.CONTAINER, originType, strUrl));
                    }
                    // The animation runs in all three cases, Activity contexts only.
                    enterAnimation(context);
                } break;



                case "myWeight"://我的体重
                    // Opens the weight page without parameters.
                    FlutterPage.openFlutterPage("myWeight").navigation();

                    break;
                case "ebook": { // eBook详情
                    Uri uri4 = Uri.parse(deepLink);
                    // ebookId is null when absent.
                    String eBookId = uri4.getQueryParameter("ebookId");
                    FlutterPage.openFlutterPage("/misc/e_book").withString("ebookId", eBookId).navigation();
                    enterAnimation(context);

                    break;
                }
                case "blog":
                    // chooseTabType 2 selects the blog tab of the same activity the video branch
                    // opens with 1.
                    ARouter.getInstance().build("/app/NewInsightsListActivity")
                        .withInt("chooseTabType", 2)
                        .navigation();

                    enterAnimation(context);
                    break;
                case "dailyInsights": {


                    // data is parsed as a long. A missing or non-numeric value is caught here and
                    // leaves 0, so this branch never reaches the error toast.
                    long forDate = 0;
                    try{
                        Uri dailyInsightsUri = Uri.parse(deepLink);
                        String forDateString = dailyInsightsUri.getQueryParameter("data");
                        forDate = Long.parseLong(forDateString);
                    }catch (Exception ignore){

                    }

                    ARouter.getInstance().build("/home/DailyInsightsAct")
                        .withLong("INTENT_EXTRA_DATE", forDate)
                        .navigation();


                    break;
                }
                case "newBlog": {
                    // Index 1 of the container that newVideo opens at index 0.
                    FlutterPage.openFlutterPage("video_blog/container").withInt("index",1).navigation();
                    break;
                }

                case "profile": {
                    Uri profileParse = Uri.parse(deepLink);
                    // Only isPartner exactly "true" opens the partner profile; any other value
                    // opens the user profile.
                    String isPartner = profileParse.getQueryParameter("isPartner");
                    if(!TextUtils.isEmpty(isPartner) && "true".equals(isPartner)){
                        FlutterPage.openFlutterPage(context, "PartnerProfileHome");
                    }else {
                        FlutterPage.openFlutterPage(context, "user_profile");
                    }

                    break;
                }
                case "myDevice": {
                    // Opens the devices screen without parameters.
                    ARouter.getInstance().build("/profile/DevicesActivity").navigation(context);

                    enterAnimation(context);

                    break;
                }
                case "changeMode": {
                    // mode=TC means TTC; any other value, or none, means the other mode. Pregnant
                    // users get the change-status page and the branch ends. Otherwise the goal is
                    // sent (2 for TC, else 1), home opens, and changeModeMB follows when isPac
                    // equals the current track-cycle state. isNeedChangeView is computed before
                    // the request. Example: mode=TC while not tracking cycle gives false == false,
                    // so changeModeMB opens.
                    boolean isTtc = TextUtils.equals(deepLinkMap.get("mode"), "TC");
                    boolean isPac = !isTtc;

                    boolean isPregnant = TrackCommonUtils.INSTANCE.isPregnancy();
                    if (isPregnant) {
                        FlutterPage.openFlutterPage("/pregnant/changestatus").withString("fromType", isTtc ? "trackMyCycle" : "tryToConceive").navigation();
                        return;
                    }

                    boolean isNeedChangeView = isPac == TrackCommonUtils.INSTANCE.isTrackCycle();

                    ServerApi.putGoalStatus(isTtc ? 2 : 1);
                    // These nested calls pass an empty link, so they have no parameters and also
                    // clear the stored order parameters again.
                    openModule(context, "home", "");
                    if (isNeedChangeView){
                        openModule(context, "changeModeMB", "");
                    }
                    break;
                }
                case "editPeriod": {
                    // All parameters are also passed as JSON, alongside fromPage and Module_ID.
                    Uri uri5 = Uri.parse(deepLink);
                    String needClose = uri5.getQueryParameter("needClose");
                    String fromPage = uri5.getQueryParameter("fromPage");
                    String moduleId = uri5.getQueryParameter("Module_ID");

                    ARouter.getInstance().build("/maincalendar/EditPeriodActivity")
                        .withString("PARAM_MAP", new Gson().toJson(deepLinkMap))
                        .withString("fromPage", fromPage)
                        .withString("Module_ID", moduleId)
                        .navigation(context);

                    enterAnimation(context);
                    // Only needClose exactly "false" keeps the calling activity open.
                    if (!TextUtils.isEmpty(needClose) && "false".equals(needClose)) {
                        break;
                    }
                    // The calling Activity is finished only when more than one activity is on the
                    // stack, so this never closes the last one.
                    if (context instanceof Activity && ActivityManagerUtil.getActivityStack().size() > 1) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                    break;
                }
                //离线路径跳转
                case "localWeb":
                    // Opens a local web page; see localWeb for which parameters are appended.
                    localWeb(context, deepLink, originType);
                    break;

                case "cycleReportV2": {
                    // Builds the CDN URL for "cycleReport" and marks the bean non-local, so the
                    // page loads from the network.
                    String name = "cycleReport";
                    String finalResult = WebViewUtil.getNewCDNWebUrl(context, name );
                    final WebViewUtil.WebViewBean webViewBean = new WebViewUtil.WebViewBean(finalResult, true);
                    webViewBean.isLocal = false;
                    webViewBean.context = context;
                    WebViewUtil.startWebViewAct(webViewBean);
                    break;
                }

                case "pcosProCharts":
                    // type is null when absent.
                    FlutterPage.openFlutterPage("PcosProChartsPage")
                        .withString("type", deepLinkMap.get("type"))
                        .navigation(context);

                    break;

                case "fetalHeart":
                    // Opens the fetal heart page without parameters.
                    FlutterPage.openFlutterPage("fetal_heart_home").navigation();

                    break;

                case "bloodPressure":
                    // Opens the blood pressure page without parameters.
                    FlutterPage.openFlutterPage("blood-pressure/home").navigation(context);

                    break;

                case "buddySpace":
                    // type is null when absent.
                    FlutterPage.openFlutterPage("BuddySpace").withString("type", deepLinkMap.get("type")).navigation();
                    break;
                case "contractionTimer":
                    // None or Bronze members get the pregnancy membership page with this entrance
                    // type instead of the feature, and the branch ends.
                    if (MembershipUtils.isNoneOrBronze()) {
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        membershipBean.entranceType = "CONTRACTION_TIMER";
                        MembershipUtils.jumpPregnancyMembership(context, membershipBean);
                        return;
                    }

                    FlutterPage.openFlutterPage("contraction_timer").navigation();
                    break;

                case "kickTracker":
                    // The unversioned link opens the tracker with no membership check;
                    // kickTrackerV2 below adds one.
                    FlutterPage.openFlutterPage("kick_tracker").navigation();
                    break;

                case "kickTrackerV2":
                    // Same gate as contractionTimer, with its own entrance type.
                    if (MembershipUtils.isNoneOrBronze()) {
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        membershipBean.entranceType = "KICK_TRACKER";
                        MembershipUtils.jumpPregnancyMembership(context, membershipBean);
                        return;
                    }

                    FlutterPage.openFlutterPage("kick_tracker").navigation();
                    break;

                case "pcosLandingPage":
                    FlutterPage.openFlutterPage("pcosLangdingPageHome").withString("type", deepLinkMap.get("type")).navigation(context);
                    break;

                case "appointmentsList":
                    // Same membership gate, with the prenatal appointments entrance type.
                    if (MembershipUtils.isNoneOrBronze()) {
                        MembershipUtils.MembershipBean membershipBean = new MembershipUtils.MembershipBean();
                        membershipBean.entranceType = "PRENATAL_APPOINTMENTS";
                        MembershipUtils.jumpPregnancyMembership(context, membershipBean);
                        return;
                    }
                    FlutterPage.openFlutterPage("AppointmentsListPage").navigation();
                    break;

                // 4in1 首页
                case "a4101Home":
                    // Opens the 4in1 home page without parameters.
                    FlutterPage.openFlutterPage("a4in1/home").navigation(context);
                    break;

                // 4in1检测报告入口
                case "a4in1Result": {
                    // Each value is put on the route only when present, so the result page can
                    // fall back to its own defaults.
                    String measurementKey = deepLinkMap.get("measurementKey");
                    String hormone = deepLinkMap.get("hormone");
                    Postcard postcard = FlutterPage.openFlutterPage("a4in1/result");
                    if (!TextUtils.isEmpty(measurementKey)) {
                        postcard.withString("measurementKey", measurementKey);
                    }
                    if (!TextUtils.isEmpty(hormone)) {
                        postcard.withString("hormone", hormone);
                    }
                    postcard.navigation(context);
                    break;
                }

                case "guestSignUp":  //匿名账号跳转登陆页
                    // Only anonymous accounts are sent to the sign-up screen; for signed-in users
                    // the link does nothing.
                    if (MemData.isAnonymousSignIn()) {
                        ARouter.getInstance().build("/profile/WelcomeActivity")
                            .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT")
                            .withString("needBack", deepLinkMap.get("needBack"))
                            .navigation(context);
                    }

                    break;

                // 跳转登录页
                case "gotoSignUp":
                    // needBack is fixed at "1", and flowPath and pageId come from the link, null
                    // when absent.
                    ARouter.getInstance().build("/profile/WelcomeActivity")
                            .withString("needBack", "1")
                            .withString("flowPath",deepLinkMap.get("flowPath"))
                            .withString("pageId",deepLinkMap.get("pageId"))
                            .navigation(context);
                    break;

                case "loginPage":
                    // Opens the welcome screen with LOGIN_STATE 0 and fromLaunch true; the link's
                    // parameters are ignored.
                    ARouter.getInstance().build("/profile/WelcomeActivity")
                            .withString("needBack", "1")
                            .withInt("LOGIN_STATE", 0)
                            .withBoolean("fromLaunch", true)
                            .navigation(context);
                    break;


                case "orders": { // 订单列表
                    // orderType is null when absent, which lets the list page choose its own
                    // default.
                    String orderType = deepLinkMap.get("orderType");
                    FlutterPage.openFlutterPage("orders_list").withString("orderType", orderType).navigation(context);

                    break;
                }
                case "freeTestList":
                    // Opens the same order list, filtered to the free test strip order type.
                    FlutterPage.openFlutterPage("orders_list")
                        .withString("orderType", OrderType.FREE_TEST_STRIP_MEMBERSHIP.getText())
                        .navigation(context);
                    break;
                case "orders_detail": { // 订单详情
                    Uri politeOrderDetail = Uri.parse(deepLink);
                    // orderId is null when absent.
                    String politeOrderId = politeOrderDetail.getQueryParameter("orderId");
                    ARouter.getInstance().build("/flutter/FlutterBoostActivity").withString("INTENT_EXTRA_FLUTTER_PATH", "orders_detail")
                        .withString("orderId", politeOrderId)
                        .navigation(context);
                    break;
                }
                case "sampleCharts":
                    // Compares the membership value with Premium_3M, so every type with a value at
                    // least that high opens the list. entrySource is added only when
                    // v2EntrySourceOf finds one. Lower tiers get the membership details page
                    // instead.
                    if (MembershipUtils.getType().getValue() >= MembershipType.Premium_3M.getValue()) {
                        Postcard sampleChartsPostcard = FlutterPage.openFlutterPage("/membership/sampleChart/list");
                        String sampleChartsEntrySource = v2EntrySourceOf(deepLink);
                        if (sampleChartsEntrySource != null) {
                            sampleChartsPostcard.withString("entrySource", sampleChartsEntrySource);
                        }
                        sampleChartsPostcard.navigation(context);
                    } else {
                        MembershipUtils.jumpMembershipDetails("SAMPLE_CHARTS", "SILVER");
                    }

                    break;
                case "membershipProfile":
                    // Lower tiers get nothing at all here, not a paywall.
                    if (MembershipUtils.getType().getValue() >= MembershipType.Premium_3M.getValue()) {
                        FlutterPage.openFlutterPage("membership_profile").navigation();
                    }
                    break;
                case "calendarPage":
                    // Opens the month calendar with level false.
                    FlutterPage.openFlutterPage("CalenderMonthPageWidget").withBoolean("level", false).navigation(context);
                    break;
                case "logisticsAddress":
                    // goBack is fixed at "0".
                    FlutterPage.openFlutterPage("shipping_address").withString("goBack", "0").navigation();
                    break;
                case "bumpPicList":
                    // The gate returns true when it has opened the paywall, and then the page is
                    // not opened.
                    if (MembershipFeatureGateManager.openPregnancyPaywallIfLocked(context, "PREGNANCY_BUMP_PIC", "257")) {
                        return;
                    }
                    FlutterPage.openFlutterPage("bumpPicList").navigation();
                    break;
                case "expertLibrary":
                    FlutterPage.openFlutterPage(context, "/explore/question/answer");
                    break;

                case "logSexDialog": {//log sex dialog
                    // After opening the popup, a taskParam is stored as the current task data,
                    // even when it is null.
                    String type = Uri.parse(deepLink).getQueryParameter("type");
                    FlutterPage.openFlutterPage("indiaSexPopup").withString("type", type).navigation(context);
                    if(deepLinkMap.containsKey("taskParam")){
                        String taskParam = deepLinkMap.get("taskParam");
                        IndiaActivityUtils.getInstance().setCurrentTaskData(taskParam);
                    }
                    break;
                }

                case "questionDetails": {
                    Uri qaDetailsUri = Uri.parse(deepLink);
                    String questionId = qaDetailsUri.getQueryParameter("questionId");
                    // Without a questionId nothing opens.
                    if (!TextUtils.isEmpty(questionId)) {
                        ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                            .withString("INTENT_EXTRA_FLUTTER_PATH", "/membership/ask/questions_detail")
                            .withString("questionId", questionId)
                            .navigation(context);
                    }

                    break;
                }
                case "openNotificationSetting": {
                    // Hands off to NotificationUtil.enableNotification with the given context.
                    NotificationUtil.enableNotification(context);
                    break;
                }
                case "cycleGlance": {//周期回顾
                    // entry_source falls back to "router" when the link has none.
                    ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                        .withInt("chooseTabType", 1)
                        .withString("entry_source", v2ReportsEntrySourceOf(deepLink))
                        .navigation();
                    break;
                }
                case "personalizedReport": {
                    // No type opens the report list at tab 0. CycleAnalysis goes to its own
                    // report; CycleComparison and FertilityExpert open CycleReportActivity as
                    // "Comparison" or "Expert". Any other type maps to "" and falls through to the
                    // report list.
                    String reportType = Uri.parse(deepLink).getQueryParameter("type");
                    if (TextUtils.isEmpty(reportType)) {
                        ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                            .withInt("chooseTabType", 0)
                            .withString("entry_source", v2ReportsEntrySourceOf(deepLink))
                            .navigation();
                        return;
                    }
                    String cycleReportType;
                    switch (reportType) {
                        case "CycleAnalysis":
                            cycleReportType = "Analysis";
                            break;
                        case "CycleComparison":
                            cycleReportType = "Comparison";
                            break;
                        case "FertilityExpert":
                            cycleReportType = "Expert";
                            break;
                        default:
                            cycleReportType = "";
                            break;
                    }
                    if (!TextUtils.isEmpty(cycleReportType)) {
                        if (cycleReportType.equals("Analysis")) {
                            CycleReportUtils.INSTANCE.jumpCycleAnalysisReport(context);
                            return;
                        }
                        ARouter.getInstance().build("/pregnancyplan/CycleReportActivity")
                            .withString("cycleReportType", cycleReportType)
                            .navigation();
                        return;
                    }
                    ARouter.getInstance().build("/pregnancyplan/AllCycleReportActivity")
                        .withInt("chooseTabType", 0)
                        .withString("entry_source", v2ReportsEntrySourceOf(deepLink))
                        .navigation();
                    break;
                }
                case "registerTrackCycle": {
                    // Posts OnboardingModeEvent with 2; registerPregnancy below posts it with 0.
                    // Neither branch navigates.
                    EventBus.getDefault().post(new OnboardingModeEvent(2));
                    break;
                }
                case "registerPregnancy": {
                    EventBus.getDefault().post(new OnboardingModeEvent(0));
                    break;
                }
                case "moreCycleProgress": { //更多周期信息
                    // Every link parameter becomes a string extra on the route.
                    Postcard cycleProcessPostcard = ARouter.getInstance().build("/pregnancyplan/MoreCycleProgressActivity");

                    for (Map.Entry<String, String> entry : deepLinkMap.entrySet()) {
                        cycleProcessPostcard.withString(entry.getKey(), entry.getValue());
                    }
                    cycleProcessPostcard.navigation(context);
                    break;
                }

                case "trackPregnancy": //追踪我的孕期
                    // Writes code into the parameter map itself, overwriting any code the link
                    // carried, then posts the whole map.
                    deepLinkMap.put("code", "track_pregnancy");
                    EventBus.getDefault().post(new MatchDynamicFlowMsg(deepLinkMap));
                    break;

                case "pregnancyArticleDetail": {
                    Uri articleUri = Uri.parse(deepLink);
                    String days = articleUri.getQueryParameter("days");
                    // days defaults to "0". A non-numeric value throws in parseInt, which ends in
                    // the error toast.
                    String daysValue = !TextUtils.isEmpty(days) ? days : "0";
                    ARouter.getInstance().build("/home/InsightDetailAct")
                        .withString("tabId", articleUri.getQueryParameter("tabId"))
                        .withString("id", articleUri.getQueryParameter("id"))
                        .withString("topicId", articleUri.getQueryParameter("topicId"))
                        .withString("scroll", articleUri.getQueryParameter("scroll"))
                        .withInt("days", Integer.parseInt(daysValue))
                        .withBoolean("isFromRoute", articleUri.getBooleanQueryParameter("isFromRoute", false))
                        .withBoolean("isDarkMode", articleUri.getBooleanQueryParameter("isDarkMode", false))
                        .navigation(context);
                    break;
                }

                case "AIAsk": {
                    // The four strings are forwarded raw. isFromPush defaults to false.
                    Uri aiAskUri = Uri.parse(deepLink);
                    String askQuestion = aiAskUri.getQueryParameter("askQuestion");
                    String explainData = aiAskUri.getQueryParameter("explainData");
                    String aiAskEntry = aiAskUri.getQueryParameter("entry");
                    String model = aiAskUri.getQueryParameter("model");
                    boolean isFromPush = aiAskUri.getBooleanQueryParameter("isFromPush", false);
                    FlutterPage.openFlutterPage("AI_ASK")
                        .withString("askQuestion", askQuestion)
                        .withString("explainData", explainData)
                        .withString("entry", aiAskEntry)
                        .withString("model", model)
                        .withBoolean("isFromPush", isFromPush)
                        .navigation(context);
                    break;
                }

                case "AIAskPopup": {
                    // type is null when absent.
                    String popupType = Uri.parse(deepLink).getQueryParameter("type");
                    FlutterPage.openFlutterPage("AI_ASK_POPUP").withString("type", popupType).navigation(context);
                    break;
                }

                case "logBBTDialogV2": {
                    // hideChart is true only for the exact string "true". The dialog is requested
                    // by event, not opened here.
                    boolean hideChart = TextUtils.equals("true", deepLinkMap.get("hideChart"));
                    String jumpPath = deepLinkMap.get("jumpPath");
                    EventBus.getDefault().post(new PCOSLogDialogMsg("BBT", hideChart, jumpPath));
                    break;
                }

                case "logBBTDialog": {
                    // logTime defaults to 0. Unlike dailyLog, a non-numeric value is not caught
                    // here, so it ends in the error toast.
                    String logTime = Uri.parse(deepLink).getQueryParameter("logTime");
                    long logTimeValue = !TextUtils.isEmpty(logTime) ? Long.parseLong(logTime) : 0L;
                    EventBus.getDefault().post(new LogBBTMsgByDate(logTimeValue));
                    break;
                }

                case "botList":
                    // Opens the bot list without parameters.
                    FlutterPage.openFlutterPage("BotList").navigation(context);
                    break;

                case "partnerMode":
                    // The partner_code value, null when absent, is handed to PartnerModelUtils to
                    // handle.
                    PartnerModelUtils.getInstance().deekLinkAnalysis(deepLinkMap.get("partner_code"), context);
                    break;

                case "partnerHome":
                    // NEW_TASK together with CLEAR_TASK removes the existing task, so back from
                    // the partner home does not return to earlier screens.
                    ARouter.getInstance().build("/app/PartnerMainActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                    break;

                case "addCommunitypost": {
                    // brandBuddyRewards opens the transparent share activity and the branch ends.
                    // Any other activityType opens the create-post page with drafts enabled.
                    String activityType = deepLinkMap.get("activityType");
                    if (!TextUtils.isEmpty(activityType) && "brandBuddyRewards".equals(activityType)) {
                        ARouter.getInstance().build("/ovulation/ShareTransparentActivity")
                            .withString("activityType", activityType)
                            .navigation(context);
                        return;
                    }
                    ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                        .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/create_post")
                        .withString("postState", "Post")
                        .withString("havePoll", deepLinkMap.get("havePoll"))
                        .withString("activityType", activityType)
                        .withBoolean("useDraft", true)
                        .navigation();
                    break;
                }

                case "notificationSettingList":
                    FlutterPage.openFlutterPage("profile_notifications_setting").navigation(context);
                    break;

                // Unknown names open the update-app page. Placing default before later cases does
                // not change matching: flow, flowDown and the rest still match exactly.
                default: {
                    jumpAct(context, "/common/UpdateAppActivity");
                }
                break;

                case "flow": //deepLink 跳转请求动态流程
                    // Without a code parameter nothing is posted.
                    if (!TextUtils.isEmpty(deepLinkMap.get("code"))) {
                        EventBus.getDefault().post(new MatchDynamicFlowMsg(deepLinkMap));
                    }
                    break;
                case "flowDown": { // deepLink 预请求动态流程
                    // Posts the code with the precache flag set, so the flow is only fetched ahead
                    // of time, not shown.
                    String downCode = deepLinkMap.get("code");
                    if (!TextUtils.isEmpty(downCode)) {
                        AppLog.d("flowDown: start precache for code=" + downCode);
                        EventBus.getDefault().post(new MatchDynamicFlowMsg(downCode, true));
                    }
                    break;
                }
                case "confirmEmail":
                    // Here moduleName is "confirmEmail", so fromType is "0".
                    FlutterPage.openFlutterPage("emailGuide")
                        .withString("fromType", TextUtils.equals(moduleName, "confirmEmail") ? "0" : "1")
                        .navigation(context);
                    break;
                case "connectEmail":
                    // Here moduleName is "connectEmail", so fromType is "1".
                    FlutterPage.openFlutterPage("emailGuide")
                        .withString("fromType", TextUtils.equals(moduleName, "confirmEmail") ? "0" : "1")
                        .navigation(context);
                    break;
                case "checkListDailyLog":
                    // jumpSymptoms is null when absent.
                    FlutterPage.openFlutterPage("CheckListDailyLog").withString("jumpSymptoms", deepLinkMap.get("jumpSymptoms")).navigation(context);
                    break;

                // 分享入口
                case "shareAction": {
                    // Without share_content_type a plain share sheet opens with subject and text.
                    // With one, the sn, pn, mn and en values go into a ShareReceipt attached to
                    // the share.
                    Uri shareActionUri = Uri.parse(deepLink);
                    String shareContentType = shareActionUri.getQueryParameter("share_content_type");
                    String shareSn = shareActionUri.getQueryParameter("sn");
                    String sharePn = shareActionUri.getQueryParameter("pn");
                    String shareMn = shareActionUri.getQueryParameter("mn");
                    String shareTitle = shareActionUri.getQueryParameter("subject");
                    String shareText = shareActionUri.getQueryParameter("text");
                    String shareEn = shareActionUri.getQueryParameter("en");
                    if (TextUtils.isEmpty(shareContentType)){
                        ShareUtils.createShareIntent(context, "Taltedex", shareTitle, shareText);
                        break;
                    }
                    ShareReceipt shareReceipt = new ShareReceipt(shareContentType, shareSn, sharePn, shareMn ,shareEn);
                    ShareUtils.createShareIntentWithReceipt(context, "Taltedex", shareTitle, shareText, shareReceipt);

                    break;
                }

                case "dailyLog": {
                    // data is a time in milliseconds. A missing or non-numeric value is caught
                    // here and leaves 0, which makes the page open on the current date.
                    long milliseconds = 0;
                    try{
                        Uri dailyLogUri = Uri.parse(deepLink);
                        String recordTime = dailyLogUri.getQueryParameter("data");
                        milliseconds = Long.parseLong(recordTime);
                    }catch (Exception ignore){

                    }
                    AppLog.d("dailyLog: " + milliseconds);
                    ARouter.getInstance().build("/home/DailyLogsNewActivity")
                        .withSerializable("INTENT_EXTRA_DATE", milliseconds == 0 ? new Date() : new Date(milliseconds))
                        .withString("PARAM_MAP", new Gson().toJson(deepLinkMap))
                        .withString("position", deepLinkMap.get("position"))
                        .withString("trackOPK", deepLinkMap.get("trackOPK"))
                        .withString("openOption", deepLinkMap.get("openOption"))
                        .navigation();

                    break;
                }

                case "bot": { //AI Bot
                    // A user without base info is sent to the welcome screen. Otherwise every
                    // query parameter is forwarded to the bot page and also reported with the
                    // deep-link event.
                    if(MemData.getUserBaseInfo() == null) {
                        jumpAct(context, "/profile/WelcomeActivity");
                    } else {
                        Uri botUri = Uri.parse(deepLink);
                        Postcard botPostcard = FlutterPage.openFlutterPage("AIBot");
                        Set<String> botSet = botUri.getQueryParameterNames();

                        HashMap<String, Object> properties = new HashMap<>();
                        for (String botData : botSet) {
                            String value = botUri.getQueryParameter(botData);
                            botPostcard.withString(botData, value);
                            properties.put(botData, value);
                        }
                        botPostcard.navigation(context);

                        TrackerUtils.trackEvent("AIBOT/Deeplink", properties);
                    }
                    break;
                }

                // preferenceSurvey
                case "preferenceSurvey": {
                    FlutterPage.openFlutterPage("PreferenceSurveyTagPage").navigation(context);
                    break;
                }

                // 跳转ttc checklist
                case "ttcDailyInsightsCheckList": {
                    // The default is the current time in seconds, divided by 1000. A selectTime
                    // parameter is used as is, so it should be in the same unit; a non-numeric
                    // value throws and ends in the error toast.
                    long currentMillSeconds = System.currentTimeMillis()/1000;
                    long selectTime = currentMillSeconds;
                    if(deepLinkMap.containsKey("selectTime") && deepLinkMap.get("selectTime") != null ){
                        String time = deepLinkMap.get("selectTime");
                        selectTime =   Long.parseLong(time);
                    }

                    FlutterPage.openFlutterPage("TTCCheckListDialog").withLong("selectTime",selectTime).withBoolean("isPopWindow",true).navigation(context);
                    break;
                }

                case "membershipRecipeLandingPage":
                    // Opens the recipe landing page without parameters.
                    FlutterPage.openFlutterPage("/membership/recipe/landing").navigation(context);
                    break;
                case "videoTopic": {
                    // A non-empty id is used and type is ignored. type is passed only when there
                    // is no id.
                    Uri videoUri = Uri.parse(deepLink);
                    String id = videoUri.getQueryParameter("id");
                    String videoType = videoUri.getQueryParameter("type");
                    Postcard videoPostcard = FlutterPage.openFlutterPage("video_topic_landing_page");
                    if(!TextUtils.isEmpty(id)){
                        videoPostcard.withString("id",id);
                    }else if(!TextUtils.isEmpty(videoType)){
                        videoPostcard.withString("type",videoType);
                    }
                    videoPostcard.navigation(context);
                    break;
                }

                case "testPlan":
                    // Opens the test plan home without parameters.
                    FlutterPage.openFlutterPage("/test_plan/home").navigation(context);
                    break;
                case "bbtAnalysis": // BBT Analysis，未开启时改为打开图表
                    // When the feature is off, the link goes back through tryOpenModule as the
                    // charts link, which reaches the main-tab group with main_action "charts".
                    if (BBTAnalysisGrayManager.isEnabled()) {
                        FlutterPage.openFlutterPage("/bbt_analysis").withString("tab", "current").navigation(context);
                    }else {
                        tryOpenModule(context,"https://app.taltedex.com/inapp/charts");
                    }
                    break;
            }
        } catch (Exception pException) {
            // Any exception from the branches above, such as a failed number parse or bad JSON, is
            // printed and reported with a long toast; no navigation happens.
            pException.printStackTrace();
            Toast.makeText(context, "Parse module info error!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null for an empty link, a missing or empty entrySource, or any parse error; callers
     * treat null as "not given".
     */
    private static String v2EntrySourceOf(String deepLink) {
        try {
            if (TextUtils.isEmpty(deepLink)) return null;
            String v = Uri.parse(deepLink).getQueryParameter("entrySource");
            return TextUtils.isEmpty(v) ? null : v;
        } catch (Throwable t) {
            AppLog.e("[T-317] 深链 entrySource 解析异常：" + t);
            return null;
        }
    }

    /**
     * Same as v2EntrySourceOf, but falls back to "router" instead of null.
     */
    private static String v2ReportsEntrySourceOf(String deepLink) {
        String dl = v2EntrySourceOf(deepLink);
        return dl != null ? dl : "router";
    }

    /**
     * Navigates with the given context, then adds the enter animation when that context is an
     * Activity.
     */
    private static void jumpAct(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
        enterAnimation(context);
    }

    /**
     * 进入动画
     */
    private static void enterAnimation(Context context) {
        // Non-Activity contexts, or null, get no animation and do not throw.
        if (context instanceof Activity) {
            AnimationUtils.enter((Activity) context);
        }
    }

    //离线路径跳转
    private static void localWeb(Context context, String deepLink, OpenType openTupe) {
        // path is the base page. Every other non-empty parameter, except path and isFullScreen, is
        // appended to it. isFullScreen defaults to true. The paywall report uses the final path
        // with its appended parameters.
        Uri localWebUri = Uri.parse(deepLink);
        String path = localWebUri.getQueryParameter("path");
        Set<String> keys = localWebUri.getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                } else if (TextUtils.equals(key, "path")) {
                    continue;
                } else if (TextUtils.equals(key, "isFullScreen")) {
                    continue;
                }

                String value = localWebUri.getQueryParameter(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                path = UrlUtil.addParamToUrl(path, key + "=" + value);
            }
        }

        WebViewUtil.goLocalWebView(context, path, localWebUri.getBooleanQueryParameter("isFullScreen", true));
        PaywallViewTracker.paywallViewTracker.report(path, OpenTypeResolver.resolve(OpenTypeResolver.Channel.CONTAINER, openTupe, path));
    }


}
