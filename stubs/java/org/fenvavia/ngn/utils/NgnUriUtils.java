// Stand-in for org.fenvavia.ngn.utils.NgnUriUtils (SIP engine, not served): SIP/tel URI helpers the app calls.
package org.fenvavia.ngn.utils;

import org.fenvavia.ngn.NgnEngine;
import org.fenvavia.ngn.model.NgnContact;

public class NgnUriUtils {
    private static final String INVALID_SIP_URI = null;

    /** The contact's name when the URI belongs to a known contact, else the user part of the URI. */
    public static String getDisplayName(String uri) {
        if (NgnStringUtils.isNullOrEmpty(uri)) {
            return uri;
        }
        NgnContact contact = NgnEngine.getInstance().getContactService().getContactByUri(uri);
        if (contact != null && !NgnStringUtils.isNullOrEmpty(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        return getUserName(uri);
    }

    public static String getUserName(String uri) {
        String user = uri;
        int colon = user.indexOf(':');
        if (user.startsWith("sip:") || user.startsWith("sips:") || user.startsWith("tel:")) {
            user = user.substring(colon + 1);
        }
        int at = user.indexOf('@');
        if (at >= 0) {
            user = user.substring(0, at);
        }
        return user.replace("%23", "#");
    }

    public static String makeValidSipUri(String uri) {
        if (NgnStringUtils.isNullOrEmpty(uri)) {
            return INVALID_SIP_URI;
        }
        if (uri.startsWith("sip:") || uri.startsWith("sips:")) {
            return uri.replace("#", "%23");
        }
        if (uri.startsWith("tel:")) {
            return uri;
        }
        if (uri.contains("@")) {
            return "sip:" + uri;
        }
        String realm = NgnEngine.getInstance().getConfigurationService()
                .getString(NgnConfigurationEntry.NETWORK_REALM, NgnConfigurationEntry.DEFAULT_NETWORK_REALM);
        if (realm.contains(":")) {
            realm = realm.substring(realm.indexOf(':') + 1);
        }
        return "sip:" + uri.replace("#", "%23") + "@" + realm;
    }

    /** The digits of a "tel:" or "sip:" URI whose user part is a phone number, else null. */
    public static String getValidPhoneNumber(String uri) {
        if (uri == null || !(uri.startsWith("tel:") || uri.startsWith("sip:"))) {
            return null;
        }
        String number = getUserName(uri).replace("-", "").replace(" ", "");
        return number.matches("\\+?[0-9*#]+") ? number : null;
    }
}
