/*
 * Builds the HTTP header map sent with API requests, along with the app version, version code,
 * user agent and API version strings that go into it. The version name, version code and user
 * agent are read once and kept in static fields. The setters can fill the version cache in
 * advance, so later calls skip the package lookup. It also hides the soft keyboard for the focused
 * view or for a list of views. On a token error it logs the response code and posts a
 * ForceLogoutMsg on the default EventBus.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hjq.language.LanguagesObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.utillibrary.eventBusMsg.ForceLogoutMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

public class SysUtil {
	// http
	private static final String CHARSET = "Charset";
	private static final String CHARSET_VALUE = "UTF-8";
	private static final String ACCEPT = "Accept";
	private static final String ACCEPT_VALUE = "application/json";
	private static final String SYSTEM_COUNTRY = "System-Country";
	private static final String SYSTEM_LANGUAGE_CODE = "system-language-code";

	private static final String SYSTEM_LANGUAGE = "System-Language";
	private static final String LANGUAGE = "language";
	private static final String TIME_ZONE = "timezone";
	private static final String OS = "os";
	private static final String DEVICE = "device";
	private static final String APP_VERSION = "appVersion";
	private static final String API_VERSION = "apiVersion";
	private static final String APP_VERSION_CODE = "appVersionCode";
	private static final String APP_RESTATE_INFO = "appRestateInfo";
	private static final String AUTH_TOKEN = "authToken";
	private static final String AUTHO = "Autho";
	private static final String USER_COUNTRY = "country";

	private static final String USER_CITY = "city";
	private static final String USER_AGENT = "User-Agent";

	private static final String TALTEDEX_VERSION_MARK = "taltedex_version_mark";
	private static final String RESOURCE_TYPE_STRING = "string";
	/**
	 * Cached version code; a value of zero or below means not loaded, so getVersionCode queries
	 * the package manager again.
	 */
	private static int sVersionCode;
	/**
	 * Empty means not yet loaded; getVersion and getUserAgent fill these on their first successful
	 * call.
	 */
	private static String sVersionName = "";
	private static String sUserAgent = "";

	public static final String BASE_URL = "https://api.taltedex.com/";
	public static final String BASE_LOG_URL = BASE_URL + "logCollection/";
	public static final String BASE_FAM_URL = BASE_URL;

	/**
	 * Sent as the InstallId header only when non-empty; callers assign it directly.
	 */
	public static String InstallId = "";

	public static String getApiVersion() {
		return "110";
	}


	/**
	 * Builds a new map on each call. Device, locale, time zone and version headers are always set,
	 * and country and city are put even when null or empty. appRestateInfo, token, authToken and
	 * InstallId are added only when non-empty. The version and user-agent lookups use the context
	 * returned by AppUtils.getApp().
	 */
	public static Map<String, String> getHttpHeader(String token, String country, String city, String appRestateInfo, String authToken) {
		Map<String, String> headerMap = new HashMap<>();
		Context context = AppUtils.getApp();
		headerMap.put(CHARSET, CHARSET_VALUE);
		headerMap.put(ACCEPT, ACCEPT_VALUE);//请求的数据格式
		headerMap.put(SYSTEM_COUNTRY, LocaleUtil.getSystemCountry());
		headerMap.put(SYSTEM_LANGUAGE, Locale.getDefault().getLanguage());
		headerMap.put(LANGUAGE, String.valueOf(LocaleUtil.getLanguageOutType()));
		headerMap.put(TIME_ZONE, TimeZone.getDefault().getID());
		headerMap.put(API_VERSION, getApiVersion());//区分版本号
		headerMap.put(OS, "Android " + DeviceInfo.getSystemVersion());
		headerMap.put(DEVICE, DeviceInfo.getSystemModel());
		if (!TextUtils.isEmpty(InstallId)) {
			headerMap.put("InstallId", InstallId);
		}
		headerMap.put(APP_VERSION, getVersion(context));
		headerMap.put(APP_VERSION_CODE, String.valueOf(getVersionCode(context)));
		headerMap.put(USER_AGENT, getUserAgent(context));
		headerMap.put(USER_COUNTRY, country);
		headerMap.put(SYSTEM_LANGUAGE_CODE, LanguagesObserver.getSystemLanguage().toString());
		if(!TextUtils.isEmpty(appRestateInfo))
		{
			headerMap.put(APP_RESTATE_INFO, appRestateInfo);
		}
		if(!TextUtils.isEmpty(token))
		{
			headerMap.put(AUTH_TOKEN, token);
		}
		headerMap.put(USER_CITY, city);
		if (!TextUtils.isEmpty(authToken)) {
			headerMap.put(AUTHO, authToken);
		}
		// getDebugVersionMark returns an empty string here, so the VERSION header is not added.
		String versionMark = getDebugVersionMark(context);
		if (!TextUtils.isEmpty(versionMark)) {
			headerMap.put("VERSION", versionMark);
		}
		return headerMap;
	}


	private static String getDebugVersionMark(Context context) {
		return "";
	}

	private static String getTaltedexVersionMark(Context context) {
		try {
			Resources resources = context.getResources();
			int markResId = resources.getIdentifier(
					TALTEDEX_VERSION_MARK,
					RESOURCE_TYPE_STRING,
					context.getPackageName()
			);
			if (markResId == 0) {
				return "";
			}
			return context.getString(markResId);
		} catch (Resources.NotFoundException exception) {
			return "";
		}
	}

	/**
	 * 获取User-Agent
	 *
	 * @param context 上下文
	 * @return 如：Taltedex/2.8.1.0 (HUAWEI STF-AL00; Android 8.0.0; UTC+08:00)
	 */
	public static String getUserAgent(Context context) {
		// Built once and kept for as long as the static field lives, so a later change to the time
		// zone or version name does not show in it. The string ends with a space after the closing
		// parenthesis.
		if (TextUtils.isEmpty(sUserAgent)) {
			String versionName = DeviceInfo.getVersionName(context);
			String model = DeviceInfo.getSystemModel();
			String release = DeviceInfo.getSystemVersion();
			sUserAgent = "Taltedex" + "/" + versionName + " (" + DeviceInfo.getDeviceBrand() + " " + model + "; Android " + release + "; " + DateUtil.getCurrentTimeZone() + ") ";
		}
		return sUserAgent;
	}

	public static String getVersion(Context context) {
		// Queries PackageManager only while the cached name is empty; a failed lookup is printed
		// and leaves the cache empty.
		if (TextUtils.isEmpty(sVersionName)) {
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				sVersionName = packInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Falls back to the fixed name 1.114.0 when the lookup failed or gave an empty name. The
		// fallback is not cached, so the next call queries again.
		if (TextUtils.isEmpty(sVersionName)) {
			return "1.114.0";
		}
		return sVersionName;
	}

	public static int getVersionCode(Context context) {
		// A failed lookup leaves sVersionCode at 0, so 0 is returned and the next call retries.
		if (sVersionCode <= 0) {
			PackageManager packageManager = context.getPackageManager();
			try {
				PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				sVersionCode = packInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return sVersionCode;
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		// 获得当前 活动窗口的视图
		View view = activity.getCurrentFocus();
		// With no focused view there is nothing to hide. HIDE_NOT_ALWAYS hides the keyboard unless
		// it was shown with SHOW_FORCED.
		if (view != null) {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	//隐藏多个输入框的软键盘
	public static void hideSoftKeyboard(Context context, List<View> views) {

		// A null list does nothing; otherwise one hide request is sent for each view's window
		// token.
		if (views != null) {
			InputMethodManager mInputMethodManager = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
			for (View view : views) {
				mInputMethodManager
						.hideSoftInputFromWindow(view.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
	}


	/**
	 * @return WEB网页版版本号
	 */
	public static String getWebVersion() {
		return "4";
	}

	/**
	 * The argument is only logged; every call posts a new ForceLogoutMsg to EventBus subscribers,
	 * whatever its value.
	 */
	public static void tokenError(String s) {
		AppLog.i("Force logout! respCode = " + s);
		EventBus.getDefault().post(new ForceLogoutMsg());

	}

	private static String normalizeVersionMark(String mark) {
		if (mark == null) {
			return "";
		}
		return mark.trim();
	}

	/**
	 * Zero is ignored, so a missing value cannot clear a loaded code. A negative value is stored,
	 * but getVersionCode treats it as not loaded and queries again.
	 */
	public static void setVersionCode(int versionCode) {
		if (versionCode == 0) {
			return;
		}
		sVersionCode = versionCode;
	}

	/**
	 * Null or empty names are ignored, which keeps the cached or lazily loaded value.
	 */
	public static void setVersionName(String versionName) {
		if (TextUtils.isEmpty(versionName)) {
			return;
		}
		sVersionName = versionName;
	}

}
