/*
 * Builds the address a chat file is downloaded from: the stored file URL with its scheme following
 * the server's TLS setting (https when TLS is on, http otherwise).
 */
package com.taltanix.xmpp.ui.utils;

import java.net.MalformedURLException;
import java.net.URL;

public final class FileUrlBuilder {
    private FileUrlBuilder() {
    }

    public static String buildFileUrl(String fileId, boolean useSSL) throws MalformedURLException {
        URL url = new URL(fileId);
        String protocol = useSSL ? "https" : "http";
        if (url.getProtocol().equals(protocol)) {
            return url.toString();
        }
        return new URL(protocol, url.getHost(), url.getPort(), url.getFile()).toString();
    }
}
