/*
 * Manages the app's display language on top of the MultiLanguages library. init() starts the
 * library and migrates an older integer setting. getShowLanguage() filters the Language enum by
 * the comma-separated hideLanguage list, and getCurrentLanguage() matches the app locale against
 * that filtered list, falling back to English. The isXxx checks compare the raw app locale
 * instead.
 */
package taltedex.eh.com.utillibrary.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.hjq.language.LanguagesConfig;
import com.hjq.language.MultiLanguages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import taltedex.eh.com.utillibrary.log.AppLog;

public class LocaleUtil {

	/**
	 * Comma-separated abbreviations hidden from getShowLanguage(); empty hides nothing. Only
	 * setDefaultEnglishIfAppNotSupported() assigns it, so a string stored through
	 * setHideLanguage() takes effect after that method runs again.
	 */
	private static String hideLanguage = "";

	/**
	 * 包装 Context，使其使用应用设置的语言
	 *
	 * @param newBase 待包装的 Context
	 */
	public static Context attachBaseContext(Context newBase) {
		return MultiLanguages.attach(newBase);
	}

	/**
	 * Migrates the older setting stored as an int under "languageType" in the "Language"
	 * preferences. It runs from init() after MultiLanguages.init(), since setAppLanguage goes
	 * through the library.
	 */
	private static void compatOldSetting(Application application) {
		SharedPreferences sp = application.getSharedPreferences("Language", Context.MODE_PRIVATE);
		int languageType = sp.getInt("languageType", 0);
		if (languageType != 0) {//0为没设置的原始默认值。
			Locale appLanguage = getAppLanguageByLanguageType(languageType);
			setAppLanguage(application, appLanguage);

			// Clearing removes the key, so later reads return 0 and the migration is skipped from
			// then on.
			sp.edit().clear().apply();//清除掉老的配置。和判断保证只执行一次。
		}
	}

	/**
	 * 获取当前应用的语言
	 *
	 * @return 当前应用的语言
	 */
	public static Locale getAppLanguage() {
		return MultiLanguages.getAppLanguage();
	}

	/**
	 * The older numbering differs from outerType: 2 gives SPANISH, whose outerType is 1. Values
	 * outside 1 to 12 return null.
	 */
	private static Locale getAppLanguageByLanguageType(int languageType) {
		switch (languageType) {
			case 1:
				return Language.ENGLISH.locale;
			case 2:
				return Language.SPANISH.locale;
			case 3:
				return Language.ITALIAN.locale;
			case 4:
				return Language.GERMAN.locale;
			case 5:
				return Language.FRENCH.locale;
			case 6:
				return Language.ARABIC.locale;
			case 7:
				return Language.JAPANESE.locale;
			case 8:
				return Language.HINDI.locale;
			case 9:
				return Language.PORTUGUESE.locale;
			case 10:
				return Language.TRADITIONAL_CHINESE.locale;
			case 11:
				return Language.NORWEGIAN.locale;
			case 12:
				return Language.SWEDISH.locale;
		}
		return null;
	}

	/**
	 * 获取当前APP显示的语言
	 */
	public static String getAppLanguageDisplayName() {
		return getCurrentLanguage().displayName;
	}

	/**
	 * Returns userLanguage when set, else the enum name in lower case: Turkish gives "turkish",
	 * TRADITIONAL_CHINESE gives "traditional_chinese".
	 */
	public static String getAppLanguageName() {
		Language currentLanguage = getCurrentLanguage();
		if(TextUtils.isEmpty(currentLanguage.userLanguage)){
			return currentLanguage.name().toLowerCase(Locale.US);
		}else{
			return currentLanguage.userLanguage;
		}

	}

	/**
	 * Chinese is tried first through LanguagesConfig.isZH and is accepted only if not hidden.
	 * Otherwise the first shown entry, in declaration order, whose language equals the app
	 * locale's wins. English cannot be hidden, so the fallback is always a shown entry.
	 */
	public static Language getCurrentLanguage() {
		Locale locale = getAppLanguage();
		List<Language> showLanguage = getShowLanguage();
		// 中文先单独匹配
		Language language = com.hjq.language.LanguagesConfig.isZH(locale);
		if (language != null  && showLanguage.contains(language)) {
			return language;
		}
		for (Language lan : showLanguage) {
			// 根据枚举类的语种去匹配
			if (!MultiLanguages.equalsLanguage(lan.locale, locale)) {
				continue;
			}
			return lan;
		}
		// 如果经过对比后都不是枚举中的语种就返回英文
		return Language.ENGLISH;
	}

	public static int getLanguageOutType() {
		return getCurrentLanguage().outerType;
	}

	/**
	 * Builds a new list on each call, in enum declaration order. Example: hideLanguage "de, tc"
	 * removes GERMAN (code "de") and TRADITIONAL_CHINESE (abbreviation "tc"); entries are trimmed
	 * and matched ignoring case.
	 */
	public static List<Language> getShowLanguage() {
		List<Language> list = new ArrayList<>(Arrays.asList(Language.values()));
		if (!TextUtils.isEmpty(hideLanguage)) {
			String[] split = hideLanguage.split(",");
			if (split.length > 0) {
				for (String string : split) {
					string = string.trim();
					if (Locale.ENGLISH.getLanguage().equalsIgnoreCase(string)) continue;
					Language contain = isContain(string, list);
					if (contain != null) {
						AppLog.d("隐藏: " + contain.displayName);
						list.remove(contain);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获得系统的Country
	 */
	public static String getSystemCountry() {
		// Falls back to the default locale's country when the system language carries none.
		String country = getSystemLanguage().getCountry();
		if (TextUtils.isEmpty(country)) {
			country = Locale.getDefault().getCountry();
		}
		AppLog.d("获取系统的Country：" + country);
		return country;
	}

	/**
	 * 按系统语言获取给定格式骨架的最佳日期时间格式
	 */
	public static String getSystemDateTimePattern(String skeleton) {
		// A null or empty skeleton is returned unchanged rather than passed to
		// getBestDateTimePattern.
		if (TextUtils.isEmpty(skeleton)) return skeleton;
		Locale systemLanguage = getSystemLanguage();
		return DateFormat.getBestDateTimePattern(systemLanguage, skeleton);
	}

	/**
	 * 获取系统首选语言
	 */
	public static Locale getSystemLanguage() {
		return MultiLanguages.getSystemLanguage();
	}

	/**
	 * Call once at startup; the migration step uses MultiLanguages, so the library is initialised
	 * first.
	 */
	public static void init(Application context) {
		MultiLanguages.init(context);
		// 兼容老的方案
		compatOldSetting(context);
	}

	/**
	 * Compares the app locale directly, so it stays true even when Arabic is hidden; the other
	 * isXxx checks below work the same way, except isTraditionalChinese.
	 */
	public static boolean isArabic() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.ARABIC.locale);
	}

	/**
	 * Returns the first entry whose abbreviation equals the string ignoring case, or null for an
	 * empty string or no match.
	 */
	private static Language isContain(String string, List<Language> list) {
		if (TextUtils.isEmpty(string)) return null;
		for (Language language : list) {
			String languageAbbreviation = language.getLanguageAbbreviation();
			if (languageAbbreviation.equalsIgnoreCase(string)) {
				return language;
			}
		}
		return null;
	}

	/**
	 * 判断当前是否跟随系统语言
	 */
	public static boolean isDefaultLanguage() {
		return MultiLanguages.isSystemLanguage();
	}

	public static boolean isEnglish() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.ENGLISH.locale);
	}

	public static boolean isFrench() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.FRENCH.locale);
	}

	public static boolean isGerman() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.GERMAN.locale);
	}

	public static boolean isHindi() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.HINDI.locale);
	}

	public static boolean isHu() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.Hungarian.locale);
	}

	public static boolean isItalian() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.ITALIAN.locale);
	}

	public static boolean isJapanese() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.JAPANESE.locale);
	}

	public static boolean isPolish() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.Polish.locale);
	}

	public static boolean isPortuguese() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.PORTUGUESE.locale);
	}

	public static boolean isRu() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.Russian.locale);
	}
	public static boolean isSpanish() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.SPANISH.locale);
	}
	public static boolean isTamil() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.TAMIL.locale);
	}

	public static boolean isTr() {
		return MultiLanguages.equalsLanguage(getAppLanguage(), Language.Turkish.locale);
	}

	/**
	 * 判断是否为繁体中文
	 *
	 * @return 是否为繁体中文
	 */
	public static boolean isTraditionalChinese() {
		// Goes through getCurrentLanguage(), so it is false when Traditional Chinese is hidden,
		// even if the app locale is Traditional Chinese.
		return getCurrentLanguage() == Language.TRADITIONAL_CHINESE;
	}

	/**
	 * 设置应用的语言
	 *
	 * @param locale 目标的语言
	 */
	public static void setAppLanguage(Context context, Locale locale) {
		MultiLanguages.setAppLanguage(context, locale);
	}

	/**
	 * 获取当前语言和仓库给的隐藏的APP不支持的语言做比较
	 * 若当前语言为仓库的不支持的语言,则默认设置为英文
	 */
	public static void setDefaultEnglishIfAppNotSupported(Context context) {
		// The hidden list must be stored before getShowLanguage() is called on the next line.
		hideLanguage = com.hjq.language.LanguagesConfig.getInvalidLanguage(context);
		AppLog.d("获取无效的语言:  " + hideLanguage);
		//获取当前语言和仓库给的隐藏的语言做比较，若当前语言为仓库的隐藏语言，则默认设置为英文
		com.hjq.language.LanguagesConfig.setDefaultLanguageIfNotSupport(getShowLanguage(), Language.ENGLISH.locale);
	}

	/**
	 * 传入或取消得到的隐藏语言的字符串
	 */
	public static void setHideLanguage(String string) {
		LanguagesConfig.setInvalidLanguage(MultiLanguages.getApplication(), string);
	}

	/**
	 * 更新 Context 的语言
	 *
	 * @param context 待更新的 Context
	 */
	public static void updateAppLanguage(Context context) {
		MultiLanguages.updateAppLanguage(context);
	}

	/**
	 * Declaration order sets the order of getShowLanguage() and the matching priority in
	 * getCurrentLanguage(). outerType is a separate number that does not follow that order:
	 * ITALIAN is 4, GERMAN is 2.
	 */
	public enum Language {

		ENGLISH(Locale.ENGLISH, "English", 0),
		SPANISH(new Locale("es"), "Español - Spanish", 1),// 西班牙语
		ITALIAN(Locale.ITALIAN, "Italiano - Italian", 4),
		GERMAN(Locale.GERMAN, "Deutsch - German", 2),// 德语
		FRENCH(Locale.FRENCH, "Français - French", 3),// 法语
		JAPANESE(Locale.JAPANESE, "日本語 - Japanese", 7),
		ARABIC(new Locale("ar"), "العربية - Arabic", 6),  // 阿拉伯语
		HINDI(new Locale("hi"), "हिन्दी - Hindi",8),
		PORTUGUESE(new Locale("pt"), "Português - Portuguese",9),
		TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE, "繁体中文 - Traditional Chinese",10,"tc",null),
		NORWEGIAN(new Locale("no"), "Norsk Bokmål - Norwegian", 11),//挪威
		SWEDISH(new Locale("sv"), "Svenska - Swedish", 12),//瑞典语
		NETHERLANDS(new Locale("nl"), "Nederlands - Dutch", 5,"Netherlands"),
		TAMIL(new Locale("ta"), "தமிழ் - Tamil", 13),
		SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE, "简体中文 - Simplified Chinese",14),
		Turkish(new Locale("tr"), "Türkçe - Turkish", 15,"turkish"),
		Indonesian(new Locale("in"), "bahasa Indonesia - Indonesian", 16,"indonesian"),
		Russian(new Locale("ru"), "русский язык - Russian", 17,"russian"),
		Hungarian(new Locale("hu"), "magyar - Hungarian", 18,"hungarian"),
		Malay(new Locale("ms"), "Bahasa Melayu - Malay", 19,"malay"),
		Polish(new Locale("pl"), "polski - Polish", 20,"polish");

		Language(Locale locale, String name, Integer outerName) {
			this(locale,name == null ? locale.getDisplayName(): name,outerName,null);
		}

		Language(Locale locale, String displayName, Integer outerType,String userLanguage) {
			this(locale, displayName, outerType, null, userLanguage);
		}
		Language(Locale locale, String displayName, Integer outerType,String languageAbbreviation,String userLanguage) {
			this.locale = locale;
			this.outerType = outerType;
			this.displayName = displayName;
			this.languageAbbreviation = languageAbbreviation;
			this.userLanguage = userLanguage;
		}

		public final Locale locale;
		public final int outerType;//对外显示的类型
		public final String displayName;
		public String languageAbbreviation;//语言缩写,为空时使用 locale 的语言代码
		public String userLanguage;

		/**
		 * Key that hideLanguage entries are matched against: "tc" for TRADITIONAL_CHINESE,
		 * otherwise the locale's language code, such as "es" for SPANISH.
		 */
		public String getLanguageAbbreviation() {
			if (!TextUtils.isEmpty(languageAbbreviation)) return languageAbbreviation;
			return locale.getLanguage();
		}
	}
}
