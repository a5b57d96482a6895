// Stand-in for MultiLanguages (com.hjq.language): stores the chosen language and the app's unsupported ("invalid")
// languages in preferences; matches Chinese locales and falls back to a default language.
package com.hjq.language;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;

import taltedex.eh.com.utillibrary.util.LocaleUtil;

public final class LanguagesConfig {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";
    private static final String KEY_INVALID = "key_invalid_language";

    private LanguagesConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static Locale readAppLanguage(Context context) {
        String language = prefs(context).getString(KEY_LANGUAGE, null);
        if (language == null || language.length() == 0) return null;
        return new Locale(language, prefs(context).getString(KEY_COUNTRY, ""));
    }

    static void saveAppLanguage(Context context, Locale locale) {
        if (locale == null) {
            prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        } else {
            prefs(context).edit().putString(KEY_LANGUAGE, locale.getLanguage())
                    .putString(KEY_COUNTRY, locale.getCountry()).apply();
        }
    }

    public static String getInvalidLanguage(Context context) {
        return prefs(context).getString(KEY_INVALID, "");
    }

    public static void setInvalidLanguage(Context context, String languages) {
        prefs(context).edit().putString(KEY_INVALID, languages).apply();
    }

    /** The Chinese entry a locale stands for (traditional for Taiwan, Hong Kong, Macao or Hant), else null. */
    public static LocaleUtil.Language isZH(Locale locale) {
        if (locale == null || !"zh".equals(locale.getLanguage())) return null;
        String country = locale.getCountry();
        if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return LocaleUtil.Language.TRADITIONAL_CHINESE;
        }
        return LocaleUtil.Language.SIMPLIFIED_CHINESE;
    }

    /** Switches to the default language when the app language is none of the shown ones. */
    public static void setDefaultLanguageIfNotSupport(List<LocaleUtil.Language> shown, Locale defaultLocale) {
        Locale current = MultiLanguages.getAppLanguage();
        LocaleUtil.Language zh = isZH(current);
        if (zh != null && shown.contains(zh)) return;
        for (LocaleUtil.Language language : shown) {
            if (zh == null && MultiLanguages.equalsLanguage(language.locale, current)) return;
        }
        MultiLanguages.setAppLanguage(MultiLanguages.getApplication(), defaultLocale);
    }
}
