// Stand-in for MultiLanguages (com.hjq.language): remembers the system language and reports its changes.
package com.hjq.language;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguagesObserver implements ComponentCallbacks {
    private static volatile Locale sSystemLanguage;

    static {
        sSystemLanguage = LocaleList.getDefault().get(0);
    }

    public static Locale getSystemLanguage() {
        return sSystemLanguage;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Locale newLocale = newConfig.getLocales().get(0);
        Locale oldLocale = sSystemLanguage;
        if (newLocale == null || newLocale.equals(oldLocale)) return;
        sSystemLanguage = newLocale;
        OnLanguageListener listener = MultiLanguages.getOnLanguageListener();
        if (listener != null) listener.onSystemLocaleChange(oldLocale, newLocale);
    }

    @Override
    public void onLowMemory() {
    }
}
