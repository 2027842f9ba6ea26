// Stand-in for org.fenvavia.ngn.services.impl.NgnConfigurationService (SIP engine, not served): the
// engine configuration in SharedPreferences; puts are pending until commit.
package org.fenvavia.ngn.services;

import android.content.Context;
import android.content.SharedPreferences;

public class NgnConfigurationService implements INgnConfigurationService {
    private final SharedPreferences settings;
    private final SharedPreferences.Editor editor;

    public NgnConfigurationService(Context context) {
        settings = context.getSharedPreferences("ngn_configuration", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    @Override
    public boolean putString(String entry, String value) {
        editor.putString(entry, value);
        return true;
    }

    @Override
    public boolean putInt(String entry, int value) {
        editor.putInt(entry, value);
        return true;
    }

    @Override
    public boolean putBoolean(String entry, boolean value) {
        editor.putBoolean(entry, value);
        return true;
    }

    @Override
    public String getString(String entry, String defaultValue) {
        return settings.getString(entry, defaultValue);
    }

    @Override
    public int getInt(String entry, int defaultValue) {
        return settings.getInt(entry, defaultValue);
    }

    @Override
    public boolean getBoolean(String entry, boolean defaultValue) {
        return settings.getBoolean(entry, defaultValue);
    }

    @Override
    public boolean commit() {
        return editor.commit();
    }
}
