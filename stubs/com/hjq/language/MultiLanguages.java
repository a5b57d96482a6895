// Stand-in for MultiLanguages (com.hjq.language): keeps the app's chosen language (or follows the system's) and applies
// it to contexts and resources.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static Application sApplication;
    private static OnLanguageListener sListener;

    private MultiLanguages() {
    }

    public static void init(Application application) {
        sApplication = application;
        application.registerComponentCallbacks(new LanguagesObserver());
    }

    public static void init(Context context) {
        init((Application) context.getApplicationContext());
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** A context whose configuration uses the app's language. */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static Locale getAppLanguage() {
        return getAppLanguage(sApplication);
    }

    public static Locale getAppLanguage(Context context) {
        Locale locale = context == null ? null : LanguagesConfig.readAppLanguage(context);
        return locale != null ? locale : getSystemLanguage();
    }

    /** Stores the language (null follows the system) and applies it to the app's resources. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        LanguagesConfig.saveAppLanguage(context, locale);
        updateAppLanguage(context);
        if (context != sApplication && sApplication != null) updateAppLanguage(sApplication);
        Locale now = getAppLanguage(context);
        if (sListener != null && !equalsLanguage(old, now)) sListener.onAppLocaleChange(old, now);
        return !equalsLanguage(old, now);
    }

    public static Locale getSystemLanguage() {
        return LanguagesObserver.getSystemLanguage();
    }

    public static boolean isSystemLanguage() {
        return sApplication == null || LanguagesConfig.readAppLanguage(sApplication) == null;
    }

    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return locale1 != null && locale2 != null && locale1.getLanguage().equals(locale2.getLanguage());
    }

    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getAppLanguage(context);
        config.setLocales(new LocaleList(locale));
        Locale.setDefault(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sListener = listener;
    }

    static OnLanguageListener getOnLanguageListener() {
        return sListener;
    }
}
