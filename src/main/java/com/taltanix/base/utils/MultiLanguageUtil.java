/*
 * Switches the language of a context's resources. The chosen locale is kept in SpUtil under
 * locale_language / locale_country, which BaseApplication re-applies to each new activity.
 */
package com.taltanix.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class MultiLanguageUtil {

    public static void changeLocale(Context context, Locale locale, boolean persist) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (persist) {
            SpUtil.putString(context, "locale_language", locale.getLanguage());
            SpUtil.putString(context, "locale_country", locale.getCountry());
        }
    }

    /**
     * True when the context already shows the stored locale (or none is stored).
     */
    public static boolean isLocaleApplied(Context context) {
        String language = SpUtil.getString(context, "locale_language");
        String country = SpUtil.getString(context, "locale_country");
        if (TextUtils.isEmpty(language)) {
            return true;
        }
        Locale current = context.getResources().getConfiguration().locale;
        return language.equals(current.getLanguage()) && country.equals(current.getCountry());
    }
}
