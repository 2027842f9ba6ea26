/*
 * Notified by IncidentManager with the loaded incident types, or through onError with a status
 * code string or null.
 */
package com.taltanix.emergency.feature.incident;

import com.taltanix.mpublic.bean.IncidentTypeInfo;

import java.util.List;

public interface IncidentTypeListener {
    void onLoaded(List<IncidentTypeInfo> list);
    void onError(String exception);
}
