// Stand-in for org.fenvavia.ngn.services.INgnConfigurationService (SIP engine, not served).
package org.fenvavia.ngn.services;

public interface INgnConfigurationService {
    boolean putString(String entry, String value);

    boolean putInt(String entry, int value);

    boolean putBoolean(String entry, boolean value);

    String getString(String entry, String defaultValue);

    int getInt(String entry, int defaultValue);

    boolean getBoolean(String entry, boolean defaultValue);

    boolean commit();
}
