/*
 * Builds URLs from App.API_BASE_URL and App.JS_CDN_API. Web-view links pass through getWebViewUrl,
 * which adds modulePhone=1 and a locale parameter through addParamToUrl so that the parameters sit
 * before any "#" fragment. The class also picks a language-specific Facebook group link and turns
 * relative image paths into full ones.
 */
package taltedex.eh.com.datalibrary.util;

import android.text.TextUtils;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class UrlUtil {

    public static final String pregnancyUrl = "https://api.vendor.example/easyhome/prenancy/prenancy-week.html";

    /**
     * 返回h5链接
     */
    public static String getAppH5CDNUrl(String target){
        String way = App.JS_CDN_API+"/";
        return getWebViewUrl(way+target);
    }

    /**
     * 追加参数，参数放在 # 之前
     *
     * @param url   url
     * @param param 参数
     * @return 追加的url
     */
    public static String addParamToUrl(String url, String param) {
        // An empty url or param returns url unchanged. If param already occurs anywhere in url,
        // nothing is added, so repeated calls do not duplicate it. Examples with p=1: "a?x=1#top"
        // gives "a?x=1&p=1#top", "a#top" gives "a?p=1#top", and "a#/b?x=1" gives "a#/b?x=1&p=1"
        // because its "#" comes before the "?".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) return url;
        if (url.contains(param)) return url;
        if (url.contains("?")) {
            if (url.contains("#") && url.indexOf("#") > url.indexOf("?")) {
                return url.replaceFirst("#", "&" + param + "#");
            } else {
                return url + "&" + param;
            }
        } else {
            // Any url containing "file" gets "?param" added at the very end, even when it has a
            // "#".
            if (url.contains("file")) {
                return url + "?" + param;
            } else if (url.contains("#")) {
                return url.replaceFirst("#", "?" + param + "#");
            } else {
                return url + "?" + param;
            }
        }
    }

    /**
     * 返回appWebview链接
     */
    public static String getAppWebViewUrl(String target){
        String url = App.API_BASE_URL + "/app/webview/";
        return getWebViewUrl(url + target);
    }


    public static String getUrl(String target) {
        String url = App.API_BASE_URL + "/";
        return url + target;
    }

    public static String getQAUrl(String target) {
        String url = App.API_BASE_URL + "/easyhome/";
        return url + target;
    }




    /**
     * 返回WebView链接
     */
    public static String getWebViewUrl(String url) {
        url = addParamToUrl(url, "modulePhone=1");
        url = addParamToUrl(url, "locale=" + LocaleUtil.getLanguageOutType());
        return url;
    }

    /**
     * facebook地址
     */
    public static String getFacebookCommunityUrl() {
        // The Spanish group is the fallback when no language check matches. A language query from
        // the app locale is then appended in every case.
        String languageUrl = "https://m.facebook.com/groups/example-group-es";
        if (LocaleUtil.isSpanish()) {
            languageUrl = "https://m.facebook.com/groups/example-group-es";
        } else if (LocaleUtil.isItalian()) {
            languageUrl = "https://m.facebook.com/groups/example-group-it";
        } else if (LocaleUtil.isGerman()) {
            languageUrl = "https://m.facebook.com/groups/example-group-de";
        } else if (LocaleUtil.isFrench()) {
            languageUrl = "https://m.facebook.com/groups/example-group-fr";
        }
        languageUrl = languageUrl + "?language=" + LocaleUtil.getAppLanguage().getLanguage();
        return languageUrl;
    }

    /** 图片地址*/
    public static String getImgUrl(){
        return App.API_BASE_URL+"/shecareUser/gran/";
    }

    public static String getImgUrl(String url){
        // Null or empty values and values starting with "http" are returned unchanged. Other
        // values are treated as paths under the image base.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")){
            url = App.API_BASE_URL+"/shecareUser/gran/"+url;
        }
        return url;
    }
}
